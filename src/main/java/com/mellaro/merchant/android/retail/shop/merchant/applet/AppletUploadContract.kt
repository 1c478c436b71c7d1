/*
 * Declares the upload presenter, which also carries FileApi, and a view whose editSuc callback
 * defaults its argument to null.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.confirm.FileApi

class AppletUploadContract {

    interface AppletUploadPresenter: MvpContracts.Presenter<AppletUploadView>, FileApi {
        /**
         * editValue holds new text or, in avatar mode, a file path, depending on the implementing
         * presenter's mode.
         */
        fun updateAppletInfo(editValue: String?, appId: String?)
    }

    interface AppletUploadView : MvpContracts.MvpView {
        fun editSuc(editValue: Any? = null)
    }
}
