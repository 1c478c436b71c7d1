/*
 * The presenter combines the licence OCR calls of BdApiPresenter with submitApplet. The view needs
 * only applySucess for a successful submit.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.bean.wechat.AppletReq

/**
 * Applet fast registration (AppletApplyAct): licence OCR from BdApiPresenter, then the submit.
 */
class AppletRegisterContract {

    interface AppletRegisterPresenter : MvpContracts.Presenter<AppletRegisterView>, BdApiPresenter {
        /**
         * The whole registration request goes in one AppletReq.
         */
        fun submitApplet(req: AppletReq)
    }

    interface AppletRegisterView : MvpContracts.MvpView {
        /**
         * The registration was accepted.
         */
        fun applySucess()
    }
}
