/*
 * Pairs a LogoView, which is told the uploaded file when an upload succeeds, with a LogoPresenter
 * that is also an AppUpdateChecker.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.common.appupdate.AppUpdateChecker
import java.io.File

class LogoUploadContract {

    interface LogoView : MvpContracts.MvpView {

        fun onUploadSuccess(file: File?)
    }

    interface LogoPresenter : MvpContracts.Presenter<LogoView>, AppUpdateChecker {

        fun uploadLogo(file: File?)

    }

}
