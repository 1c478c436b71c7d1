/*
 * Shows a shop-opening guide screen with login, mini-program and video entries, and collects
 * location and phone data into GuideTracker. On data init it asks for location permission only
 * when no province is recorded, fills the location fields from a fix, and then starts phone
 * verification. A denied permission, or a province that is already known, leads straight to
 * verification. Lifecycle hooks bracket browse reporting, with resume resetting the start time and
 * pause reporting. Destroy sends a final collection report and releases the verifier and the
 * videos.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.AppConfig
import com.elmetec.live.common.util.ScreenMetrics
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.permissiondialog.PermissionDialogHelper
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.infoflow.guide.GuideOverlay
import com.mellaro.merchant.android.retail.infoflow.guide.GuideTracker
import com.mellaro.merchant.android.routes.RoutePaths
import com.mellaro.merchant.android.utils.FrescoImageHelper
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.merchant.bdmap.BaiduMapManager
import com.mellaro.umeng.ShareHelper
import com.mellaro.umeng.UmVerifyListener
import com.mellaro.umeng.UmVerifyManager

@Route(path = "/xsls/yxhome")
class OpenShopAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_open
    }

    override fun onBackPressed() {
        // When the player handles the press, the default back handling is skipped, so the page
        // stays open.
        if (Jzvd.backPress()) {
            //全屏的时候按的返回不用处理
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Collection is reported here as well as on verification success, so a page where
        // verification failed or was skipped still sends a report.
        GuideTracker.reportCollection()
        // Releases the verifier singleton that doVerify configured.
        UmVerifyManager.getInstance().release()
        Jzvd.releaseAllVideos()
    }


    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
        // Pairs with resetStartTime in onResume, so each resume and pause cycle reports once.
        GuideTracker.reportBrowse(11)
    }

    override fun onResume() {
        super.onResume()
        GuideTracker.resetStartTime()
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        super.initData()
        // Both permission outcomes end in doVerify, so verification starts either way.
        if (GuideTracker.province.isNullOrEmpty()) {
            //获取经纬度
            PermissionDialogHelper.createActivityDialogByName(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).onResult {
                if (it) {
                    //允许
                    BaiduMapManager.getInstance().requestLocation(this) { location ->
                        GuideTracker.let { dt ->
                            dt.city = location.city
                            dt.province = location.province
                            dt.district = location.adCode
                            dt.area = location.district
                        }
                        // Runs inside the location callback, so verification begins only after the
                        // location fields have been written.
                        doVerify()
                    }
                } else {
                    //取消了
                    doVerify()
                }
            }.show()
        } else {
            doVerify()
        }
    }

    /**
     * A single listener instance is kept for the activity and passed to the verifier each time
     * doVerify runs.
     */
    private var umUmVerifyListener: UmVerifyListener = VerifyListener()

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity and writes
     * only to GuideTracker. onError does nothing, which leaves mobile unset after a failure.
     */
    class VerifyListener : UmVerifyListener {
        override fun onSuccess(s: String?) {
            GuideTracker.mobile = s
            GuideTracker.reportCollection()
        }

        override fun onError(s: String?, i: Int, i1: Int) {
        }
    }

    private fun doVerify() {
        // Skipped when a mobile number is already recorded. The chain sets the login type and the
        // callback, initialises the verifier, and then shows its permission dialog.
        if (GuideTracker.mobile.isNullOrEmpty()) {
            //授权登录
            UmVerifyManager.getInstance().setLoginType(this, 0).setCallback(umUmVerifyListener).init(this).showPhonePermissionDialog()
        }
    }


    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btnLogin)?.setOnClickListener {
            RouteUtils.parseRoute(RoutePaths.currentSwitchLoginPath).navigation()
        }
        findViewById<Button>(R.id.btnOpenShop)?.setOnClickListener {
            ShareHelper.launchMiniProgram(WeChatApiManager.getInstance().api, this, AppConfig.getValue(this, "wx_register_min_orgid"), "/pages/open-shop/open-shop")
        }
        // Only prepares the player with an empty title. Playback starts from the start icon below.
        findViewById<JzvdStd>(R.id.jzVideo).setUp("https://media.example/video/sjrz.mp4", "")
        findViewById<ImageView>(R.id.ivStartVideo)?.setOnClickListener {
            findViewById<JzvdStd>(R.id.jzVideo).startVideo()
            // Hides the cover and the start icon once playback starts, so the player itself is
            // visible.
            findViewById<ImageView>(R.id.ivVideoCover).visibility = View.GONE
            findViewById<ImageView>(R.id.ivStartVideo).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvCaseExperience1)?.setOnClickListener {
            ShareHelper.launchMiniProgram(WeChatApiManager.getInstance().api, this, "MINI_PROGRAM_ID_1", null)
        }
        findViewById<TextView>(R.id.tvCaseExperience2)?.setOnClickListener {
            ShareHelper.launchMiniProgram(WeChatApiManager.getInstance().api, this, "MINI_PROGRAM_ID_2", null)
        }
        GuideOverlay.attachGuide(findViewById<View>(R.id.frame_content))
        // Loads the bottom image scaled to fit the full screen width.
        FrescoImageHelper.loadImageFitWidth(findViewById<SimpleDraweeView>(R.id.ivBottom), Uri.parse("https://static.example/static/app_open_shop.png"), ScreenMetrics.getInstance().screenWidth)
    }

}
