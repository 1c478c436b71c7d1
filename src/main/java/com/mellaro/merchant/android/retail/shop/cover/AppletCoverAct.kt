/*
 * Lets a merchant manage three advertising slots for an applet, each shown in a one-item grid, and
 * fills those grids from a list given to showAdvertisings. Each grid's add callback picks media
 * and uploads it through the presenter. It then saves the uploaded URL with a location code and,
 * once the save returns an advertising id, puts a single AppletBgInfo into that grid. Each delete
 * callback removes a saved entry on the server first when it has an id, and clears the grid
 * afterwards. The cover slot also accepts a video, which may pass through a trimming screen before
 * upload, and a separate agreement dialog records consent in a cached flag.
 */
package com.mellaro.merchant.android.retail.shop.cover

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.activity.PictureIntroduceAct
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.android.video.media.frame.VideoFrameExtractor
import com.mellaro.android.video.export.activity.TrimVideoActivity
import com.mellaro.android.video.record.util.RecordFileUtil
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.WebDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.wechat.AppletBgInfo
import com.mellaro.merchant.android.utils.IntentRequest
import com.lxj.xpopup.XPopup
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f_2
import com.rain.photopicker.h.b
import java.io.File

/**
 * Acts as the view side of CoverContract: the presenter runs uploads and server calls and answers
 * through the callbacks passed to it, while this activity keeps all grid contents.
 */
class AppletCoverAct : BaseMvpActivity<CoverContract.CoverPresenter, CoverContract.CoverView>(), CoverContract.CoverView {

    override fun initPresenter() {
        // The presenter is built on an HttpModel tied to this activity; every call in initView
        // reaches it through presenter?., so a call made while it is null is skipped.
        presenter = CoverPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_applet_cover

    // Advertising locations: 1 = splash, 2 = cover, 3 = banner
    override fun initView() {
        super.initView()
        // Captured because inside the anonymous b objects below, this refers to that object rather
        // than the activity, while uploadPic and IntentRequest need the activity.
        val act = this
        // Splash add flow: the chosen image is uploaded and its URL saved under location 1, and
        // only after the save returns an id is the item shown, so an item added here carries that
        // id.
        findViewById<NineGridView>(R.id.ivSplash).setNineAddCall { i, nineGridView ->
            f_2.c(this, 1, 750, 1344, object : b {
                override fun selectResult(data: ArrayList<MediaData?>) {
                    // Only the first entry of the result is uploaded, as a File built from its b()
                    // value.
                    presenter?.uploadPic(act, File(data[0]!!.b())) { url ->
                        presenter?.saveAdvertising(url!!, 1) { t ->
                            val item = AppletBgInfo().apply {
                                fileUrl = url
                                advertisingId = t
                            }
                            findViewById<NineGridView>(R.id.ivSplash).setItems(listOf(item))
                        }
                    }
                }
            })
        }
        // A null item is ignored. An item with an empty advertisingId is only cleared from the
        // grid; one with an id is cleared only once deleteAdvertising calls back.
        findViewById<NineGridView>(R.id.ivSplash).setNineDeleteCall { i, nineGridView, t: AppletBgInfo? ->
            if (t != null) {
                if (t.advertisingId.isNotEmpty()) {
                    presenter?.deleteAdvertising(t.advertisingId) {
                        findViewById<NineGridView>(R.id.ivSplash).clearItems()
                    }
                } else {
                    findViewById<NineGridView>(R.id.ivSplash).clearItems()
                }
            }
        }
        // The cover slot offers two choices; which 0 leads to the image branch and which 1 to the
        // video branch, matching the order of the array.
        findViewById<NineGridView>(R.id.ivCover)?.setNineAddCall { i, nineGridView ->
            XPopup.Builder(this)
                .j(
                    "",
                    arrayOf("选择图片", "选择视频")
                ) { which, text ->
                    if (which == 0) {
                        // Same image flow as the splash grid, but with 592 in place of 1344 in the
                        // call and saved under location 2.
                        f_2.c(this, 1, 750, 592, object : b {
                            override fun selectResult(data: ArrayList<MediaData?>) {
                                presenter?.uploadPic(act, File(data[0]!!.b())) { url ->
                                    presenter?.saveAdvertising(url!!, 2) { t ->
                                        val item = AppletBgInfo().apply {
                                            fileUrl = url
                                            advertisingId = t
                                        }
                                        findViewById<NineGridView>(R.id.ivCover).setItems(listOf(item))
                                    }
                                }
                            }
                        })
                    } else if (which == 1) {
                        f_2.e(this, object : b {
                            override fun selectResult(result: ArrayList<MediaData?>) {
                                // Only the first chosen item is handled.
                                val item = result[0]
                                // Videos longer than 5 minutes or larger than 51200000 bytes are trimmed first
                                if (item!!.d() > 300000L || item.l() > 51200000L) {
                                    // Either check alone sends the video to trimming: a first
                                    // value of 240000 with a second of 60000000 still takes this
                                    // branch. The trimming screen gets the source path, a compress
                                    // flag and a maxCutDuration equal to the 300000 threshold.
                                    IntentRequest(act)
                                        .putExtra("videoPath", item.k())
                                        .putExtra("needCompress", true)
                                        .putExtra("maxCutDuration", 300000)
                                        .setTargetClass(TrimVideoActivity::class.java)
                                        .startActivityForResult { resultCode, data ->
                                            if (resultCode == RESULT_OK && data != null) {
                                                // Runs only for RESULT_OK with data; the returned
                                                // videoPath and coverPath extras are uploaded
                                                // together, and the reply supplies videoCover and
                                                // videoUrl.
                                                presenter?.uploadVideo(
                                                    act,
                                                    File(data.getStringExtra("videoPath")),
                                                    File(data.getStringExtra("coverPath"))
                                                ) { t ->
                                                    presenter?.saveAdvertising(
                                                        t!!.videoCover + ',' + t.videoUrl,
                                                        2
                                                    ) { t1 ->
                                                        val item = AppletBgInfo().apply {
                                                            // The grid shows only the cover URL, while the saved
                                                            // value joins cover and video URLs with a comma, so
                                                            // c.jpg and v.mp4 are saved as c.jpg,v.mp4.
                                                            fileUrl = t.videoCover
                                                            advertisingId = t1
                                                        }
                                                        findViewById<NineGridView>(R.id.ivCover).setItems(
                                                            listOf(item)
                                                        )
                                                    }
                                                }
                                            }

                                        }
                                } else {

                                    // Without trimming, a frame is taken from the source file by
                                    // VideoFrameExtractor, written through
                                    // RecordFileUtil.saveImage under the name cover, and the
                                    // returned path becomes the cover file for the upload.
                                    presenter?.uploadVideo(
                                        act, File(item.k()),
                                        File(RecordFileUtil.saveImage("cover", VideoFrameExtractor(item.k()).extractFrame()))
                                    ) { t ->
                                        presenter?.saveAdvertising(
                                            t!!.videoCover + ',' + t.videoUrl,
                                            2
                                        ) { t1 ->
                                            val item = AppletBgInfo().apply {
                                                // Same save and display as the trimmed branch, so
                                                // both video branches end with the cover URL in the
                                                // grid and an id saved under location 2.
                                                fileUrl = t.videoCover
                                                advertisingId = t1
                                            }
                                            findViewById<NineGridView>(R.id.ivCover).setItems(
                                                listOf(item)
                                            )
                                        }
                                    }
                                }
                            }
                        })
                    }
                }.I()
        }
        // Same delete rule as the splash grid, applied to the cover slot.
        findViewById<NineGridView>(R.id.ivCover)?.setNineDeleteCall { i, nineGridView, t: AppletBgInfo? ->
            if (t != null) {
                if (t.advertisingId.isNotEmpty()) {
                    presenter?.deleteAdvertising(t.advertisingId) {
                        findViewById<NineGridView>(R.id.ivCover).clearItems()
                    }
                } else {
                    findViewById<NineGridView>(R.id.ivCover).clearItems()
                }
            }
        }
        // Banner add flow repeats the splash image flow with 216 in place of 1344 and location 3.
        findViewById<NineGridView>(R.id.ivBanner)?.setNineAddCall { i, nineGridView ->
            f_2.c(this, 1, 750, 216, object : b {
                override fun selectResult(data: ArrayList<MediaData?>) {
                    presenter?.uploadPic(act, File(data[0]!!.b())) { url ->
                        presenter?.saveAdvertising(url!!, 3) { t ->
                            val item = AppletBgInfo().apply {
                                fileUrl = url
                                advertisingId = t
                            }
                            findViewById<NineGridView>(R.id.ivBanner).setItems(listOf(item))
                        }
                    }
                }
            })
        }
        // Same delete rule, applied to the banner slot.
        findViewById<NineGridView>(R.id.ivBanner)?.setNineDeleteCall { i, nineGridView, t: AppletBgInfo? ->
            if (t != null) {
                if (t.advertisingId.isNotEmpty()) {
                    presenter?.deleteAdvertising(t.advertisingId) {
                        findViewById<NineGridView>(R.id.ivBanner).clearItems()
                    }
                } else {
                    findViewById<NineGridView>(R.id.ivBanner).clearItems()
                }
            }
        }
        // The intro button is set up only when rightText exists; tapping it opens
        // PictureIntroduceAct with an image uri and the same string as its title.
        rightText?.run {
            visibility = View.VISIBLE
            text = getString(R.string.retail_applet_cover_introduce)
            setOnClickListener {
                val bundle = Bundle().apply {
                    putString("uri", "https://cdn.example/static/applet_cover_introduce.png")
                    putString("title", getString(R.string.retail_applet_cover_introduce))
                }
                openActivityWithBundle(PictureIntroduceAct::class.java, bundle)
            }
        }
        // Opens the common web route with the advertising agreement page passed as the url extra.
        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            RouteUtils.parseRoute("/common/web")
                .withString(
                    "url",
                    "https://cdn.example/static/protocol/applet_adverse_doc.html"
                )
                .navigation()
        }
    }

    /**
     * Each entry is routed by its location, and any value other than 1, 2 or 3 is dropped. Every
     * match passes a one-item list, so with two entries for the same location the later one is set
     * last.
     */
    override fun showAdvertisings(list: List<AppletBgInfo>) {
        list.forEach {
            when (it.location) {
                1 -> {
                    findViewById<NineGridView>(R.id.ivSplash).setItems(listOf(it))
                }
                2 -> {
                    findViewById<NineGridView>(R.id.ivCover).setItems(listOf(it))
                }
                3 -> {
                    findViewById<NineGridView>(R.id.ivBanner).setItems(listOf(it))
                }
            }
        }
    }

    /**
     * The dialog appears only while the cached applet_adverse_agree flag is false; once agreement
     * stores true, later calls show nothing.
     */
    fun showAgreementDig() {
        if (!CacheManager.getInstance().getBoolean("applet_adverse_agree")) {
            WebDialog(
                DialogBuilder<String>()
                    .setTitle(getString(R.string.retail_applet_publish_agreement_title))
                    .setNegativeText(getString(R.string.retail_applet_cover_quit))
                    .tip("https://cdn.example/static/protocol/applet_adverse_doc.html")
                    .setPositiveText(getString(R.string.retail_applet_cover_agree))
                    .setListener(object : ResultListener<String> {
                        override fun onFailure(p0: String?) {
                            // Refusing resets the flag to false and finishes the activity, so a
                            // later call shows the dialog again.
                            CacheManager.getInstance().putBoolean("applet_adverse_agree", false)
                            finish()
                        }

                        override fun onSuccess(p0: String?) {
                            CacheManager.getInstance().putBoolean("applet_adverse_agree", true)
                        }

                    })
                    .setTouchOutside(true)
                    .setShowCancel(true)
            ).show(supportFragmentManager, "agreement")
        }
    }
}
