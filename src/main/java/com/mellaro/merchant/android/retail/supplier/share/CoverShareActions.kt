/*
 * Default methods let an implementing screen capture a cover view as a bitmap, save it or a remote
 * QR image to the album, and share it through a panel or as a mini program. They also fetch poster
 * backgrounds and applet codes from the server. Each request is built with RequestFactory and
 * handed to HttpModel with an HttpDataListener whose getClassType returns a TypeToken type for the
 * generic response. An optional MvpView shows loading first and dismisses it on success or
 * failure. Album saves ask for storage permissions first, and the activity must be a
 * FragmentActivity for the casts to succeed.
 */
package com.mellaro.merchant.android.retail.supplier.share

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.util.ToastUtil
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest.BodyType
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.bean.Share
import com.mellaro.merchant.android.common.DialogSharePanel
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.CoverData
import com.mellaro.merchant.android.utils.FrescoImageHelper
import com.mellaro.umeng.ShareHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.reflect.Type
import java.net.URLEncoder

interface CoverShareActions {
    @SuppressLint("CheckResult")
    fun saveCoverToAlbum(coverView: View, activity: Activity) {
        // RxPermissions emits one Boolean that is true only when both permissions are granted. On
        // refusal nothing is captured and no message appears. The returned Disposable is not kept,
        // which is what the CheckResult suppression covers.
        RxPermissions(activity as FragmentActivity).request(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe {
            if (it) BitmapUtils.captureView(coverView).run { BitmapUtils.saveBitmap(this) }
        }
    }

    /**
     * Requests one page of poster backgrounds filtered by posterType, the default being MERCHANT,
     * as a JSON POST. The callback fires only on success; a failure ends in a toast with the
     * server message, and the caller hears nothing.
     */
    fun loadCoverBackground(
        view: MvpContracts.MvpView? = null,
        posterType: String = "MERCHANT",
        callback: (PageBeanObj<CoverData>) -> Unit
    ) {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(
                SupplierServer().path("poster/warehouse/list")
                    .param("posterType", posterType), HttpMethod.POST,
                BodyType.JSON
            )
        HttpModel(BaseApplication.context).toLoadData(object : HttpDataListener<PageBeanObj<CoverData>>() {
            override fun onLoadDataSuccess(data: PageBeanObj<CoverData>) {
                view?.dismissLoading()
                callback(data)
            }

            // Generic parameters are erased at run time, so the TypeToken subclass carries the
            // whole nested type for parsing.
            override fun getClassType(): Type = CoverPageResponseType().getType()

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()

                view?.showToast(msg)
            }

        }, request)
    }

    fun shareLink(
        coverView: View,
        path: String? = null,
        shareTitle: String, activity: FragmentActivity,
        listener: UMShareListener? = null
    ) {
        // The captured cover becomes the mini program thumbnail, and shareTitle is passed as both
        // title and description. A null path is passed on unchanged, and the share goes only to
        // WeChat.
        ShareHelper.shareMiniProgram(
            "www.baidu.com",
            shareTitle, shareTitle, ShareHelper.imageFromBitmap(
                activity,
                BitmapUtils.captureView(coverView)
            ),
            path, activity, SHARE_MEDIA.WEIXIN, listener
        )
    }

    /**
     * Asks the default supplier server to create an applet code for page and scene, then passes
     * the returned string to onSuccess. On error, onFailure runs after the toast.
     */
    fun createDeWxProgramCode(
        view: MvpContracts.MvpView?,
        page: String,
        scene: String,
        onFailure: (() -> Unit)? = null,
        onSuccess: ((code: String) -> Unit)? = null
    ) {
        view?.showLoading()
        // scene is URL-encoded, so a scene like id=5&t=a is sent as id%3D5%26t%3Da and stays one
        // parameter value.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(
                SupplierServer().path("supplier/createAppletCode")
                    .param("page", page)
                    .param("scene", URLEncoder.encode(scene)),
                HttpMethod.POST,
                BodyType.JSON
            )
        HttpModel(BaseApplication.context).toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = PageCodeResponseType().type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
                onFailure?.invoke()
            }

            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                onSuccess?.invoke(data)
            }

        }, request)
    }

    /**
     * The cover is captured only when a channel is picked in the panel, not when the panel opens,
     * so changes made to the view in between show up in the shared image.
     */
    fun shareCover(
        coverView: View,
        shareTitle: String, activity: FragmentActivity,
        listener: UMShareListener? = null
    ) {
        DialogSharePanel(DialogBuilder<Share>().setTitle("分享").setData(Share(Share.MEDIA_PIC))
            .setListener { share ->
                shareCoverPic(activity, coverView, shareTitle, listener, share)
            }).show(activity.supportFragmentManager, "pic")
    }

    @SuppressLint("CheckResult")
    fun saveQrCode(path: String?, activity: Activity) {
        // A null or empty path ends in a toast before any permission prompt. Otherwise the image
        // is fetched through Fresco once both storage permissions are granted.
        when {
            path.isNullOrEmpty() -> {
                ToastUtil.show("二维码暂未获取到")
            }
            else -> {
                RxPermissions(activity as FragmentActivity).request(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { isGranted ->
                    if (isGranted) {
                        FrescoImageHelper.prefetchImage(
                            path,
                            activity,
                            object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                // Fresco may deliver results off the main thread, so the toast is
                                // posted to the UI thread.
                                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                    activity.runOnUiThread {
                                        ToastUtil.show("保存失败")
                                    }
                                }

                                @SuppressLint("CheckResult")
                                override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                    val reference = dataSource.result!!
                                    val image: CloseableImage = reference.get()

                                    // Only decoded still bitmaps are saved; any other
                                    // CloseableImage result is dropped without a message.
                                    if (image is CloseableBitmap) {
                                        activity.runOnUiThread {
                                            BitmapUtils.saveBitmap((image as CloseableBitmap).underlyingBitmap)
                                        }
                                    }
                                }

                            })
                    }
                }

            }
        }
    }

    /**
     * Unlike createDeWxProgramCode, this reads the applet code with a GET against a separate
     * service, and scene is URL-encoded the same way.
     */
    fun createWxProgramCode(
        view: MvpContracts.MvpView?,
        page: String,
        scene: String,
        type: String? = "sj",
        index: Int? = 0,
        onFailure: (() -> Unit)? = null,
        onSuccess: ((code: String) -> Unit)? = null
    ) {
        // The base URL is the supplier_host meta-data with every 7101 substring replaced by 1254
        // and xssh/ appended. The Authorization header is removed for this request only.
        view?.showLoading()
        // The applet code service address is derived from the configured supplier host
        val request = RequestFactory.getInstance(
            BaseApplication.context
        ).createRequest(
            SupplierServer(
                HttpMethod.GET, DeviceUtils.getMetaData(BaseApplication.context, "supplier_host")
                    .replace("7101", "1254") + "xssh/"
            )
                .removeHeader("Authorization")
                .path("merchant/getAppletCode")
                .param("page", page)
                .param("appId", "YOUR_WECHAT_APP_ID")
                .param("scene", URLEncoder.encode(scene)),
            HttpMethod.GET
        )
        HttpModel(BaseApplication.context).toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = AppletCodeResponseType().type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
                onFailure?.invoke()
            }

            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                onSuccess?.invoke(data)
            }

        }, request)
    }

    /**
     * Called from the panel listener in shareCover. share must be non-null because its
     * mediaChannel is read with !!, and that channel decides where the image goes.
     */
    private fun shareCoverPic(
        activity: FragmentActivity, coverView: View,
        shareTitle: String, listener: UMShareListener?,
        share: Share?,
    ) {
        val umImage = ShareHelper.imageFromBitmap(
            activity, BitmapUtils.captureView(coverView)
        )
        // The full captured image also serves as its own thumbnail.
        umImage.setThumb(umImage)
        ShareHelper.shareText(shareTitle, umImage, activity, share!!.mediaChannel, listener)
    }
}
