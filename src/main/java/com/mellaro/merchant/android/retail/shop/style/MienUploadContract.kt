/*
 * Contract for uploading mien image files, where the view is told through onMienUploaded once the
 * upload succeeds.
 */
package com.mellaro.merchant.android.retail.shop.style

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

class MienUploadContract {
    interface MienUploadView : MvpContracts.MvpView {
        fun onMienUploaded()
    }

    interface MienUploadPresenterApi : MvpContracts.Presenter<MienUploadView> {
        fun uploadMienFiles(list: List<File>?)
    }
}
