/*
 * Shows a tool's introduction screen: the bundle supplies a remark text and a media URL, and the
 * URL's extension decides whether the media is loaded as a width-fitted image or played in the
 * video view. initBundle must run before initData, because initData only reads the fields that
 * initBundle fills. The pause, resume and destroy hooks forward to the video library's static
 * calls so playback follows the activity lifecycle.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.ScreenMetrics
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.utils.FrescoImageHelper

/**
 * 工具介绍页
 * remark 介绍文本 videoUrl 介绍视频或图片
 */
class IntroduceAct : BaseActivity() {

    /**
     * The extensions are lower case and the match in isPicture is case-sensitive, so "a.PNG" is
     * treated as a video.
     */
    private val picEnds = arrayOf("png","jpg","jpeg","webp")

    var remark: String? = null

    var videoUrl: String? = null

    // 按 videoUrl 的扩展名判断是否为图片
    fun isPicture(): Boolean {
        if (videoUrl.isNullOrEmpty()) return false
        val indexOf = videoUrl!!.lastIndexOf(".") + 1
        val ap = videoUrl!!.substring(indexOf)
        return picEnds.contains(ap)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_menu_sign
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            remark = bundle.getString("remark")
            videoUrl = bundle.getString("videoUrl")
        }
    }
    override fun initData() {
        super.initData()
        // With no URL, both the video area and the image area are hidden, and only the remark text
        // can appear.
        if (videoUrl.isNullOrEmpty()) {
            findViewById<JzvdStd>(R.id.jzVideo).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.ivRemarkScroll).visibility = View.GONE
        } else {
            if (isPicture()) {
                //图片
                findViewById<JzvdStd>(R.id.jzVideo).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.ivRemarkScroll).visibility = View.VISIBLE
                FrescoImageHelper.loadImageFitWidth(findViewById<SimpleDraweeView>(R.id.ivRemark),Uri.parse(videoUrl),ScreenMetrics.getInstance().screenWidth)
            } else {
                //视频
                findViewById<JzvdStd>(R.id.jzVideo).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.ivRemarkScroll).visibility = View.GONE
                findViewById<JzvdStd>(R.id.jzVideo).setUp(videoUrl,"")
                findViewById<JzvdStd>(R.id.jzVideo).startVideo()
            }
        }
        if (!remark.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvRemark).text = remark
            findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onDestroy() {
        // Releases every player before the base class handles destruction.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }


}
