/*
 * Declares the upload screen's contract. The presenter takes the video, cover and item id, and the
 * view is told when the upload succeeds.
 */
package com.mellaro.merchant.android.retail.community.video

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

interface VideoUploadC {

    interface View: MvpContracts.MvpView {
        fun onUploadVideoSuc()
    }

    interface Presenter: MvpContracts.Presenter<View> {
        fun uploadVideo(file: File?, cover: File?, commodityId: Long?)
    }
}
