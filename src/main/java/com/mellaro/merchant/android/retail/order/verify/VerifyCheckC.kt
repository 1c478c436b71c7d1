/*
 * Contract between the verification screen and its presenter. The view adds nothing, and the
 * presenter reports each request's success only through its callback.
 */
package com.mellaro.merchant.android.retail.order.verify

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.basicactivity.VerifyResult

class VerifyCheckC {

    interface View : MvpContracts.MvpView {
    }

    interface Presenter : MvpContracts.Presenter<View> {

        /**
         * 根据核销码加载核销信息
         */
        fun loadVerifyInfo(verifyCode: String?, callback: (String) -> Unit)

        /**
         * 根据核销码进行核销
         */
        fun submitVerify(verifyCode: String?, callback: (VerifyResult) -> Unit)

    }
}
