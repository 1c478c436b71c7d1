/*
 * Declares the view and presenter contract for SMS verification and password reset, with the reset
 * outcome reported back through onPasswordReset.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.elmetec.live.common.fragment.MvpContracts

class PasswordContract {
    interface View2: MvpContracts.MvpView {
        fun onPasswordReset(result: String?)
    }
    interface Presenter: MvpContracts.Presenter<View2> {
        fun sendSmsCode(phoneNumber: String, countryCode: String? = "86")
        fun resetPassword(mobile: String, newPassword: String, validate: String)
    }
}
