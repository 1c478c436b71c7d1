/*
 * Receives the picker's result and forwards one file to the cover screen's presenter for upload.
 */
package com.mellaro.merchant.android.auction.shop

import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectResultListener
import java.io.File

class CoverSelectCallback(private val activity: AuctionShopCoverAct) : SelectResultListener {
    override fun selectResult(selectList: ArrayList<MediaData>) {
        val presenter = AuctionShopCoverAct.presenterOf(activity)
        // If the activity has no presenter, the selection is dropped.
        if (null != presenter) {
            val checkPath = selectList[0]
            // Prefers the compressed path, then the cropped one, then the raw path; e.g. an item
            // with only path set uploads the original file.
            val pickedFile = if (!checkPath.compressPath.isNullOrEmpty()) {
                checkPath.compressPath
            } else if (!checkPath.cropPath.isNullOrEmpty()) {
                checkPath.cropPath
            } else {
                checkPath.path
            }
            presenter.uploadPictures((arrayOf(File(pickedFile)).asList()))
        }

    }
}
