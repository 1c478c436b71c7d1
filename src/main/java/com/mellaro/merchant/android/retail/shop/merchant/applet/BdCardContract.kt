/*
 * Pairs the view and presenter roles for sending an applet request. The presenter takes an
 * AppletReq and also carries BdApiPresenter's members. The view only reacts to failure.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.bean.wechat.AppletReq

class BdCardContract {

    interface View : MvpContracts.MvpView {

        fun showError()
    }

    interface Presenter: MvpContracts.Presenter<View>, BdApiPresenter {

        fun submitApplet(appletReq: AppletReq)
    }

}
