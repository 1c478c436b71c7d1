package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts

class SettingsContract {

    interface SettingsView : MvpContracts.MvpView {
        fun onCompleted(msg: String?)
    }

    interface SettingsPresenter : MvpContracts.Presenter<SettingsView> {
        fun requestSmsCode(phone: String?, nationCode: String?)
        /**
         * Sends phone, password and smsCode together. The view gets a message through onCompleted.
         */
        fun resetPassword(phone: String?, password: String?, smsCode: String?)
    }

}
