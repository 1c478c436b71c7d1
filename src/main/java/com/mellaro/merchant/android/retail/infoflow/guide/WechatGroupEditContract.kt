/*
 * Declares the contract for editing a WeChat group. The presenter saves a group and also provides
 * FileApi operations; the view is told when saving succeeds.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean
import com.mellaro.merchant.android.retail.confirm.FileApi

class WechatGroupEditContract {
    interface Presenter:MvpContracts.Presenter<View>, FileApi{
        fun saveWechatGroup(wechatGroupBean: WechatGroupBean?)
    }


    interface View:MvpContracts.MvpView{
        /**
         * group defaults to null, so the view can be told of success without a payload.
         */
        fun editSuc(group:Any? = null)
    }
}
