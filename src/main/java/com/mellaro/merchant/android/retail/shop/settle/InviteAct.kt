/*
 * Shows an invite screen where the signed-in shop shares a mini-program invitation to WeChat, with
 * a video that plays when the screen opens. The share text and path come from the shop account.
 * The video player gets the back press first, and all videos are released when the activity
 * pauses.
 */
package com.mellaro.merchant.android.retail.shop.settle

import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.AppConfig
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.retail.R
import com.mellaro.umeng.ShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA

class InviteAct : BaseActivity() {
    /**
     * Both strings read the shop account once, when the activity is constructed, so later account
     * changes do not show up here.
     */
    private val shareContent = "${AccountManager.getInstance().shopAccount.nickName}邀您入驻百川商家"
    private val xcsShareUrl = "pages/index/index?initiator=${AccountManager.getInstance().shopAccount.userId}"

    override fun getLayoutId(): Int {
        return R.layout.activity_invite
    }

    override fun onBackPressed() {
        // let the video player handle the back press first
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing in onPause stops playback whenever the screen leaves the foreground, not only
        // when it closes.
        Jzvd.releaseAllVideos()
    }

    override fun initView() {
        super.initView()

        findViewById<View>(R.id.btInvite).setOnClickListener(this)
        // Title and description are the same text, and the path string is passed twice to the
        // share call.
        findViewById<ImageView>(R.id.btInvite).setOnClickListener {
            val shareUrl = xcsShareUrl
            val title = shareContent
            val desc = title
            ShareHelper.shareMiniProgramWithOrgId(
                shareUrl,
                title,
                desc,
                ShareHelper.imageFromUrl(this, AccountManager.getInstance().shopAccount.logoPic.toString()),
                xcsShareUrl,
                this,
                SHARE_MEDIA.WEIXIN,
                AppConfig.getValue(this, "wx_register_min_orgid"),
                null
            )
        }

        findViewById<JzvdStd>(R.id.jzVideo).setUp("https://cdn.shop.example/video/sjtsj_batch.mp4", "")
        // Playback starts right after setUp, with an empty title.
        findViewById<JzvdStd>(R.id.jzVideo).startVideo()


    }
}
