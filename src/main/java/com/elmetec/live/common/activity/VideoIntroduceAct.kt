/*
 * Plays a video and shows its optional introduction text. initBundle reads the video address,
 * introduction and title from the launch bundle into fields, and initData then passes them to the
 * Jzvd player and views, so the fields must be filled first. The introduction block has an
 * expand/collapse toggle, which appears only when the text runs past five lines. A back press is
 * offered to the player first, and every player is released when the activity pauses.
 */
package com.elmetec.live.common.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.R
import com.elmetec.live.common.util.FormatUtil
import kotlinx.android.synthetic.main.activity_video_player.*

@Route(path = "/common/videoIntroduce")
class VideoIntroduceAct : BaseActivity() {
    // Stays null if the bundle has no "videoUrl" key; initBundle prefixes relative values with a
    // fixed base address.
    private var videoUrl:String?=null
    private var introduce:String?=null
    private var title:String?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_video_player
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player consumes the event, for example to leave
        // fullscreen, so the activity is not finished in that case.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    private fun onBackClick(view: View){
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the activity leaves the foreground, and nothing shown here
        // restarts it on resume.
        Jzvd.releaseAllVideos()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            videoUrl=getString("videoUrl")
            // 相对路径补全为完整地址
            if (videoUrl != null&&!videoUrl!!.startsWith("http")){
                videoUrl="https://media.example/video/$videoUrl"
            }

            introduce=getString("introduce")
            title=getString("title")
        }
    }

    override fun initData() {
        super.initData()
        // The player gets the title through FormatUtil.safeText, while setTitle below receives the
        // raw value.
        jzVideo.setUp(videoUrl,FormatUtil.safeText(title))
        jzVideo.startVideo()
        setTitle(title)
        ivBack.setOnClickListener { onBackClick(it) }
        // The introduction views are only filled, wired and made visible when the text is
        // non-empty.
        if (!introduce.isNullOrEmpty()) {
            tvIntroduce.text = introduce
            // lineCount is only valid after layout, so the check is posted to run once the
            // TextView has been measured.
            tvIntroduce.post {
                updateExpandButton()
            }
            cbAll.setOnCheckedChangeListener { ctl, checked -> oncCheckChange(ctl, checked) }
            layIntroduce.visibility = View.VISIBLE
        }


    }

    override fun initOptions() {
        super.initOptions()
        statusBarEnabled=true
        toolbarEnabled=true
    }



    private fun updateExpandButton() {
        // The five-line threshold matches the collapsed maxLines in oncCheckChange, so the toggle
        // is shown only when collapsing would hide text.
        if (tvIntroduce.lineCount > 5) {
            cbAll.visibility = View.VISIBLE
        } else {
            cbAll.visibility = View.GONE
        }
    }
    private fun oncCheckChange(ctl: CompoundButton, checked:Boolean) {
        if (checked) {
            cbAll.text="收起"
            // Checked expands to up to 100 lines, and unchecked collapses back to five.
            tvIntroduce.maxLines=100
            tvIntroduce.postInvalidate()

        } else {
            tvIntroduce.maxLines=5
            tvIntroduce.postInvalidate()
            cbAll.text="展开"
        }
    }


}
