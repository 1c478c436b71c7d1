/*
 * Hosts the guide home screen registered under the login route. initView sets up the refresh
 * layout and the login button, then inflates six content widgets into the content container;
 * showHomeIndex later passes its data to three of them. initData first tries to get the device
 * location and stores it in GuideTracker, and only then calls doVerify, so the phone-number prompt
 * comes after the location step. The mobile number is shared through GuideTracker.mobile and
 * written to tvMobile by three separate callbacks. onResume and onPause bracket each visible
 * period through GuideTracker.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.Manifest
import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideHomeIndexData
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.mellaro.merchant.android.retail.infoflow.guide.widget.GuideArticleWidget
import com.mellaro.merchant.android.retail.infoflow.guide.widget.GuideBannerWidget
import com.mellaro.merchant.android.retail.infoflow.guide.widget.GuideMenuWidget
import com.mellaro.merchant.android.retail.infoflow.guide.widget.GuideSkillWidget
import com.mellaro.merchant.android.retail.infoflow.guide.widget.GuideTabWidget
import com.mellaro.merchant.android.retail.infoflow.guide.widget.GuideVideoWidget
import com.mellaro.merchant.android.routes.RoutePaths
import com.mellaro.merchant.bdmap.BaiduMapManager
import com.mellaro.umeng.UmVerifyListener
import com.mellaro.umeng.UmVerifyManager
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

@Route(path = RoutePaths.loginPath)
class GuideHomeAct : BaseMvpActivity<GuideContract.Presenter, GuideContract.View>(), GuideContract.View {
    /**
     * 友盟回调
     */
    private var umUmVerifyListener: UmVerifyListener = object : UmVerifyListener {
        override fun onSuccess(mobile: String?) {
            GuideTracker.mobile = mobile
            findViewById<TextView>(R.id.tvMobile).text =
                mobile.takeIf { it.isNullOrEmpty().not() } ?: getString(R.string.retail_guide_customer)
        }

        override fun onError(message: String?, code: Int, subCode: Int) {
            // On failure the user types the number into DialogMobile, and its callback repeats the
            // onSuccess update.
            XPopup.Builder(this@GuideHomeAct)
                .V(true)
                .r(DialogMobile(this@GuideHomeAct) {
                    GuideTracker.mobile = it
                    findViewById<TextView>(R.id.tvMobile).text =
                        it.takeIf { it.isNullOrEmpty().not() } ?: getString(R.string.retail_guide_customer)
                })
                .I()


        }
    }

    /**
     * 获取手机号
     */
    private fun doVerify() {
        // Prompts only while no number is stored, so calls made after a number is known do
        // nothing.
        if (GuideTracker.mobile.isNullOrEmpty()) {
            UmVerifyManager.getInstance()
                .setLoginType(this, 0)
                .setCallback(umUmVerifyListener)
                .init(this)
                .showPhonePermissionDialog()
        }
    }

    override fun initPresenter() {
        // The presenter gets an HttpModel bound to this activity.
        presenter = GuidePresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_guide_home

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions(), so this value is the one left after the base setup.
        toolbarEnabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // setCallback gave the manager a listener that references this activity, so it is released
        // here.
        UmVerifyManager.getInstance().release()
        // These lateinit widgets are assigned in initView; if that never ran, Kotlin throws
        // UninitializedPropertyAccessException here. articleWidget gets no onDestroy call.
        with(bannerWidget) { onDestroy() }
        with(skillWidget) { onDestroy() }
        with(menuWidget) { onDestroy() }
        with(tabWidget) { onDestroy() }
        with(videoWidget) { onDestroy() }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with resetStartTime in onResume, so each pause reports the stretch since the last
        // resume.
        GuideTracker.reportBrowse(11)
    }

    override fun onResume() {
        super.onResume()
        GuideTracker.resetStartTime()
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        // The safe call skips all setup when the layout has no such view. The lambda passed to h0
        // calls reload().
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.let {
            it.A(true)
            it.f0(false) //是否启用下拉刷新功能
            it.h0 {
                reload()
            }
        }
        // Passes whatever GuideTracker.mobile holds at tap time, which is null until a verify or
        // tab callback has stored a number.
        findViewById<SuperButton>(R.id.tvLogin).setOnClickListener {
            RouteUtils.parseRoute(RoutePaths.currentSwitchLoginPath)
                .withString("mobile", GuideTracker.mobile)
                .navigation()
        }
        // Constructing each widget here is what initialises its lateinit field. inflateInto is
        // called on the same container in this order: banner, tab, video, skill, menu, article.
        bannerWidget = GuideBannerWidget(this)
        bannerWidget.inflateInto(findViewById<LinearLayout>(R.id.content))
        // The tab widget's callback applies the same number update as the verify listener.
        tabWidget = GuideTabWidget(this) { mobile ->
            GuideTracker.mobile = mobile
            findViewById<TextView>(R.id.tvMobile).text =
                mobile.takeIf { it.isNullOrEmpty().not() } ?: getString(R.string.retail_guide_customer)
        }
        tabWidget.inflateInto(findViewById<LinearLayout>(R.id.content))
        videoWidget = GuideVideoWidget(this)
        videoWidget.inflateInto(findViewById<LinearLayout>(R.id.content))
        skillWidget = GuideSkillWidget(this)
        skillWidget.inflateInto(findViewById<LinearLayout>(R.id.content))
        menuWidget = GuideMenuWidget(this)
        menuWidget.inflateInto(findViewById<LinearLayout>(R.id.content))
        articleWidget = GuideArticleWidget(this)
        articleWidget.inflateInto(findViewById<LinearLayout>(R.id.content))
    }

    override fun showHomeIndex(data: GuideHomeIndexData) {
        // Unlike initView, this lookup has no null check. Only the video, skill and banner widgets
        // are bound; tab, menu and article receive nothing here.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).H()
        videoWidget.bindData(data)
        skillWidget.bindData(data)
        bannerWidget.bindData(data)
    }

    override fun showContentList(contentType: Int, data: PageBean<GuideItem>) {

    }

    lateinit var articleWidget: GuideArticleWidget
    lateinit var bannerWidget: GuideBannerWidget
    lateinit var tabWidget: GuideTabWidget
    lateinit var menuWidget: GuideMenuWidget
    lateinit var videoWidget: GuideVideoWidget
    lateinit var skillWidget: GuideSkillWidget

    @SuppressLint("CheckResult")
    override fun initData() {
        super.initData()
        GuideTracker.startTime = System.currentTimeMillis()
        // GuideTracker is read statically, so a province stored on an earlier visit skips the
        // permission and location request.
        if (GuideTracker.province.isNullOrEmpty()) {
            RxPermissions(this)
                .request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe {
                    // Both branches end in doVerify, so verification runs whether permission is
                    // granted or denied. When permission is granted, it runs only after the
                    // location callback has filled in the GuideTracker fields.
                    if (it) {
                        BaiduMapManager.getInstance().requestLocation(this@GuideHomeAct) {
                            findViewById<TextView>(R.id.tvLocation).text = it.city
                            GuideTracker.city = it.city
                            GuideTracker.province = it.province
                            GuideTracker.district = it.adCode
                            GuideTracker.area = it.district
                            doVerify()
                        }
                    } else {
                        doVerify()
                    }
                }
        } else {
            doVerify()
        }
    }

}
