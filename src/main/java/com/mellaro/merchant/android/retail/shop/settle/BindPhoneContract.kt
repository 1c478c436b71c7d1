/*
 * Declares the presenter and view pair for phone binding. confirmPhone sends the number and nation
 * code, and bindPhone sends them again together with DXCode. The view hears back through
 * onDialogConfirmed and through onPhoneBound, which receives the phone number.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.elmetec.live.common.fragment.MvpContracts

class BindPhoneContract {

    interface BindPhoneActions : MvpContracts.Presenter<BindPhoneContract.BindPhoneView> {
        /**
         * 发送验证码
         */
        fun confirmPhone(
            phoneNumber: String?,//手机号码
            nationCode: String?,
        )

        /**
         * 绑定手机号
         */
        fun bindPhone(
            phoneNumber: String?,//手机号码
            nationCode: String?,//国际代码
            DXCode: String?,//验证码
        )
    }

    interface BindPhoneView : MvpContracts.MvpView {
        /**
         * 手机绑定成功
         */
        fun onPhoneBound(phone: String?)

        /**
         * 对话框确认
         */
        fun onDialogConfirmed()
    }
}
