/*
 * Shows a poster screen, opened by route, where the user can save or share the poster. Saving
 * first asks for storage permissions through RxPermissions. Only when they are granted does it
 * decode the bundled poster drawable and pass it to BitmapUtils. Sharing opens a DialogSharePanel
 * whose listener calls shareCover, which captures the on-screen poster view as a bitmap and hands
 * it to ShareHelper.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.BitmapUtils
import com.mellaro.merchant.android.bean.Share
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogSharePanel
import com.mellaro.merchant.android.retail.R
import com.mellaro.umeng.ShareHelper
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Other code reaches this screen through ARouter by this path string.
 */
@Route(path = "/xsls/PosterShare")
class PosterShareActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_poster_share

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        val tvShareLink = findViewById<View>(com.elmetec.live.common.R.id.tvShareLink)
        val tvSaveCover = findViewById<View>(com.elmetec.live.common.R.id.tvSaveCover)
        val tvSaveQrcode = findViewById<View>(com.elmetec.live.common.R.id.tvSaveQrCode)
        val tvShareCover = findViewById<View>(com.elmetec.live.common.R.id.tvShareCover)
        tvSaveCover.setOnClickListener {
            // Save the poster image once storage permissions are granted
            RxPermissions(this)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        // With several permissions, RxPermissions emits a single true only when
                        // every one is granted, so a partial grant saves nothing.
                        val bitmap = BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.bg_share_poster, null
                        )
                        BitmapUtils.saveBitmap(bitmap)
                    }
                }
        }

        // The QR-code save button in the shared layout is hidden on this screen; only the cover
        // save and cover share buttons get listeners.
        tvSaveQrcode.visibility = View.GONE

        tvShareCover.setOnClickListener {
            // The panel is built around a picture-type Share, and the data its listener receives
            // goes straight to shareCover.
            DialogSharePanel(
                DialogBuilder<Share>()
                    .setTitle(getString(R.string.retail_share_title))
                    .setData(Share(Share.MEDIA_PIC))
                    .setListener { data -> shareCover(data) }
            ).show(supportFragmentManager, "poster")
        }
    }

    /**
     * Shares whatever tvPosterBg currently draws, not the bundled drawable used for saving; a null
     * share passes a null channel to ShareHelper.
     */
    fun shareCover(share: Share?) {
        val bitmap = BitmapUtils.captureView(findViewById<ImageView>(R.id.tvPosterBg))
        val image = ShareHelper.imageFromBitmap(
            this, bitmap
        )
        image.setThumb(image)
        ShareHelper.shareText(getString(R.string.app_name), image, this, share?.mediaChannel, null)
    }
}
