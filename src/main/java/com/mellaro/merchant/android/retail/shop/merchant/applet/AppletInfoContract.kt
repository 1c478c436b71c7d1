/*
 * Defines the presenter and view pair for showing applet details, with a single view callback that
 * receives the loaded info.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.AppletInfo

class AppletInfoContract {

    interface AppletInfoPresenter: MvpContracts.Presenter<AppletInfoView> {
    }

    interface AppletInfoView : MvpContracts.MvpView {
        /**
         * Called with null when loading fails, so implementations must handle a missing value.
         */
        fun showAppletInfo(infoValue: AppletInfo?)
    }
}
