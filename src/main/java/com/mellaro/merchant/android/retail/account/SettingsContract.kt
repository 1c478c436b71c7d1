package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts

class SettingsContract {

    interface SettingsView : MvpContracts.MvpView {
        fun onCompleted(msg: String?)
    }

    interface SettingsPresenter : MvpContracts.Presenter<SettingsView> {
        fun updateField(key: String?, value: String?)
        /**
         * Sends nick, ali and bank together. The view gets a message through onCompleted.
         */
        fun submitFields(nick: String?, ali: String?, bank: String?)
    }

}
