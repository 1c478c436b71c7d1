/*
 * Provides default implementations that share screens inherit for saving a rendered cover view,
 * saving a remote code image, and sharing a cover capture. Both save paths first ask for storage
 * read/write permission through RxPermissions and do nothing if it is refused. The remote image is
 * fetched through Fresco and saved on the UI thread. Sharing captures the view only after the user
 * picks a channel, so the picture matches the view at that moment.
 */
package com.mellaro.merchant.android.retail.share

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.ToastUtil
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.Share
import com.mellaro.merchant.android.common.DialogSharePanel
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.common.appupdate.WxCodeProvider
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.utils.FrescoImageHelper
import com.mellaro.umeng.ShareHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.umeng.socialize.UMShareListener

/**
 * Implementers must also satisfy WxCodeProvider; all three methods shown here have bodies.
 */
interface CoverShareActions : WxCodeProvider {


    /**
     * 保存封面到本地
     */
    @SuppressLint("CheckResult")
    fun saveCover(coverView: View, activity: Activity) {
        //检查读写权限,申请权限
        RxPermissions(activity as FragmentActivity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    // The subscriber gets one Boolean, true only when both permissions are
                    // granted; on refusal nothing is saved and no message is shown.
                    if (it) {
                        BitmapUtils.saveBitmap(BitmapUtils.captureView(coverView))
                    }
                }
    }

    /**
     * 下载小程序码图片并保存到本地
     */
    @SuppressLint("CheckResult")
    fun saveQrCode(data: String?, activity: Activity) {
        // Null or empty data stops here with a toast, before any permission prompt.
        if (data.isNullOrEmpty()) {
            ToastUtil.show(activity.getString(R.string.retail_share_data_empty_tip))
            return
        }
        RxPermissions(activity as FragmentActivity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        // data is passed as the image address to prefetch; each callback below
                        // moves its UI work onto the UI thread.
                        FrescoImageHelper.prefetchImage(data, activity, object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                activity.runOnUiThread {
                                    ToastUtil.show("保存失败")
                                }
                            }

                            @SuppressLint("CheckResult")
                            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                // Only bitmap-backed results are saved; any other image kind is
                                // dropped without a message.
                                val requestResult: CloseableImage = dataSource.result!!.get()
                                if (requestResult is CloseableBitmap) {
                                    activity.runOnUiThread {
                                        BitmapUtils.saveBitmap(requestResult.underlyingBitmap)
                                    }
                                }
                            }
                        })
                    }
                }
    }

    /**
     * 弹出分享面板,选择渠道后截取封面并分享
     */
    fun shareCover(coverView: View, shareTitle: String, activity: FragmentActivity, listener: UMShareListener? = null) {
        DialogSharePanel(DialogBuilder<Share>()
                .setTitle(activity.getString(R.string.retail_share_title))
                .setData(Share(Share.MEDIA_PIC))
                .setListener(object : ResultListener<Share> {

                    override fun onSuccess(share: Share?) {
                        // The same image object is set as its own thumbnail, then sent with the
                        // title to the channel from the picked Share; listener may be null.
                        val image = ShareHelper.imageFromBitmap(activity, BitmapUtils.captureView(coverView))
                        image.setThumb(image)
                        ShareHelper.shareText(shareTitle, image, activity, share!!.mediaChannel, listener)
                    }
                })
        ).show(activity.supportFragmentManager, "pic")
    }
}
