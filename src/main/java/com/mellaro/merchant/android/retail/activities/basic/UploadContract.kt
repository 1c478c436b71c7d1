/*
 * MVP contract for file upload: the presenter takes files, the view receives result strings, and
 * UploadModel adds nothing to DataLoader.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

class UploadContract {
    interface UploadView : MvpContracts.MvpView {
        fun showUploadedUrls(urls:List<String>?)
    }

    interface UploadPresenter : MvpContracts.Presenter<UploadView> {
        fun uploadFiles(files:List<File>?)
    }

    interface UploadModel : MvpContracts.DataLoader
}
