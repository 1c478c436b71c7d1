/*
 * Declares an auth presenter that delivers a URL through a callback, while the view adds nothing.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.MvpContracts

class AuthContract {

    interface AuthPresenter: MvpContracts.Presenter<AuthView> {
        fun loadAuthUrl(block : (String)-> Unit)
    }

    interface AuthView : MvpContracts.MvpView {

    }
}
