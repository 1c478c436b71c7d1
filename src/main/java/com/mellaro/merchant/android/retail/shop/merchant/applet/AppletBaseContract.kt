/*
 * Declares an empty presenter and view interface pair that only inherits the shared MVP presenter
 * and view contracts.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.MvpContracts

class AppletBaseContract {
    interface AppletBasePresenter : MvpContracts.Presenter<AppletBaseView>

    interface AppletBaseView : MvpContracts.MvpView
}
