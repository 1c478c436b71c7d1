/*
 * Lets the user pick a video, trim it and attach one goods item, then hands the files and the item
 * id to the presenter for upload. Tapping the video thumbnail asks for storage permissions and
 * opens a picker. The picked URI is checked, turned into a file path and sent to the trim screen,
 * whose result supplies videoPath and coverPath. Tapping the goods thumbnail opens a selection
 * dialog that fills the goods card and commodityId. Upload needs both a video and a nonzero item
 * id, and a successful upload closes the screen.
 */
package com.mellaro.merchant.android.retail.community.video

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.android.video.intent.MediaIntentHelper
import com.mellaro.android.video.common.intent.PhotoPicker
import com.mellaro.android.video.export.activity.TrimVideoActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import com.mellaro.merchant.android.retail.goods.basic.GoodsSelectDig
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class VideoUploadAct :
    BaseMvpActivity<VideoUploadC.Presenter, VideoUploadC.View>(),
    VideoUploadC.View {
    /**
     * Held in the companion, so every instance reads from and adds to the same MIME list.
     */
    companion object {
        /**
         * All the video extensions we recognize.
         */
        private val VIDEO_EXTENSIONS = arrayOf("mkv", "mp4", "3gp", "mov", "mts")

        /**
         * The mime types of the video extensions we recognize.
         */
        private val VIDEO_MIME_TYPES: ArrayList<String> =
            ArrayList(VIDEO_EXTENSIONS.size)
    }

    /*
     * Fill the mime types list with the mime types of the video extensions we recognize.
     */
    init {
        // Extensions the platform MIME map cannot resolve return null and are skipped.
        for (extension in VIDEO_EXTENSIONS) {
            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mimeType != null) {
                VIDEO_MIME_TYPES.add(mimeType)
            }
        }
    }


    /**
     * Both paths are set only from the trim screen's result, and upload is refused while videoPath
     * is null or empty.
     */
    private var videoPath: String? = null
    private var coverPath: String? = null
    private var commodityId: Long? = null

    /**
     * These codes let onActivityResult tell a picker result apart from a trim result.
     */
    private val requestSelectVideo = 1
    private val requestTrimVideo = 101

    /**
     * The dialog is created on first tap and then reused. Each pick writes name, labels, original
     * price and thumbnail into the goods card and records the item id, which is null when the item
     * is null.
     */
    private val goodsDig by lazy {
        GoodsSelectDig().also {
            it.setOnItemClickListener { item: GoodsListItem?, view: View?, i: Int, i1: Int ->
                findViewById<TextView>(R.id.tvGoodsName)?.text = item?.commodityName
                findViewById<TextView>(R.id.tvGoodsLabel)?.text = item?.labels
                findViewById<TextViewPrice>(R.id.tvPrice)?.text =
                    item?.tempSku?.originalPrice?.toString()
                findViewById<SimpleDraweeView>(R.id.goodsThumb)?.setImageURI(item?.thumbnail)
                commodityId = item?.id
            }
        }
    }


    /**
     * Accepts a URI only if its MIME type is in the recognized list and a stream can actually be
     * opened. A type such as image/jpeg fails the first check, and any exception while opening
     * yields false.
     */
    private fun checkIfUriCanBeUsedForVideo(uri: Uri): Boolean {
        val mimeType = MediaIntentHelper.getMimeType(this, uri)
        if (mimeType == null || !VIDEO_MIME_TYPES.contains(mimeType)) return false
        try {
            val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
            // The stream is opened only when a descriptor was obtained. It is closed at once
            // because it serves only to prove the source is readable.
            val inputStream = if (fileDescriptor?.fileDescriptor != null)
                contentResolver.openInputStream(uri)
            else
                null
            if (inputStream != null) {
                inputStream.close()
                return true
            }
        } catch (all: Exception) {
            return false
        }
        return false
    }


    @SuppressLint("CheckResult")
    private fun selectVideo() {
        RxPermissions(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe {
                // If a permission is refused, the subscriber just returns without telling the
                // user.
                if (!it) {
                    return@subscribe
                }
                // The chooser is tried first. If it returns null, an open-document intent is built
                // from the same MIME list, and if that is null too, no picker starts.
                var intent = MediaIntentHelper.createPickerChooser(
                    this, null, false, false,
                    "video/*",
                    VIDEO_MIME_TYPES.toTypedArray<String>(), null
                )
                if (intent == null) {
                    intent = MediaIntentHelper.createOpenDocumentIntent(
                        this,
                        "video/*,",
                        VIDEO_MIME_TYPES.toTypedArray<String>()
                    )
                }

                if (intent != null) {
                    this.startActivityForResult(intent, requestSelectVideo)
                }
            }
    }


    override fun initPresenter() {
        presenter = VideoUploadPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_publish
    }


    /**
     * Every loading dialog here shows the fixed upload text.
     */
    override fun showLoading() {
        showLoadingMessage("视频上传中")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an intent are ignored for both request codes.
        if (resultCode != RESULT_OK) return

        if (data == null) {
            return
        }

        if (requestCode == requestSelectVideo) {
            // 打开了视频选择器
            val uri = data.data
            // A missing URI, an unrecognized type, an unreadable source and a URI with no file
            // path all show the same toast and stop here.
            if (uri == null || !checkIfUriCanBeUsedForVideo(uri)) {
                Toast.makeText(this, "选取不了这个视频哦，请换一个吧", Toast.LENGTH_SHORT).show()
                return
            } else {
                val path: String? = PhotoPicker.getPath(this, uri)
                if (path.isNullOrEmpty()) {
                    Toast.makeText(this, "选取不了这个视频哦，请换一个吧", Toast.LENGTH_SHORT).show()
                    return
                }
                // The trim screen takes a file path, which is why the URI must resolve to one.
                TrimVideoActivity.startForResult(this, requestTrimVideo, path, false)
            }
        } else if (requestCode == requestTrimVideo) {
            // The trim result carries the final video and cover paths as extras, and the cover is
            // shown through a file URI.
            videoPath = data.getStringExtra("videoPath")
            coverPath = data.getStringExtra("coverPath")
            findViewById<SimpleDraweeView>(R.id.videoThumb).setImageURI("file://$coverPath")
        }
    }

    override fun onUploadVideoSuc() {
        finish()
    }

    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.videoThumb).setOnClickListener {
            selectVideo()
        }
        findViewById<SimpleDraweeView>(R.id.goodsThumb).setOnClickListener {
            goodsDig.show(supportFragmentManager, "sel")
        }
        findViewById<Button>(R.id.btUpload).setOnClickListener {
            // Checks run in order, so a missing video is reported before a missing item, and an id
            // of 0 counts as no item.
            if (videoPath.isNullOrEmpty()) showToast("请您选择一段视频")
            else if (commodityId == null || commodityId == 0L) showToast("请您选择一个商品")
            else presenter.uploadVideo(File(videoPath!!), File(coverPath!!), commodityId)
        }
    }
}
