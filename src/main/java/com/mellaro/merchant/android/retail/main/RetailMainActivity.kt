package com.mellaro.merchant.android.retail.main

import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.R
import com.next.easynavigation.view.EasyNavigationBar
import org.simple.eventbus.Subscriber

/**
 * The retail main screen: five pages (home, messages, tools, members, mine) in a ViewPager2 under a
 * bottom navigation bar. Reached by route /xsls/main (SplashActivity) or directly (LoginAct).
 */
@Route(path = "/xsls/main")
class RetailMainActivity : BaseMvpActivity<MainContract.Presenter, MainContract.View2>(), MainContract.View2 {

    /**
     * Assigned in initView; onChangeIndicator touches it, so an event arriving before initView
     * would throw.
     */
    private lateinit var viewPager: ViewPager2

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = false
        swipeBackEnabled = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_retail_main
    }

    override fun initPresenter() {
        presenter = MainPresenter(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        viewPager = findViewById(R.id.viewPager)
        MainTabManager.setupTabs(this, viewPager, findViewById<EasyNavigationBar>(R.id.navigationBar), this)
        // The floating to-do badge; nothing else starts it.
        TodoFloatWindow.show(this)
    }

    override fun initData() {
        super.initData()
        presenter?.checkAppVersion(this, false, RetailServer().path("share/queryAppVersion").param("appType", 1))
    }

    /**
     * Nothing on this screen uses the shop account.
     */
    override fun onShopAccount(shopAccount: ShopAccount) {
    }

    /**
     * Posted with a page index (e.g. 2 from the home menu's "all menus") to show that tab.
     */
    @Subscriber(tag = "TAG_CHANGE_INDICATOR")
    fun onChangeIndicator(index: Int) {
        // Passing false jumps to the page without the ViewPager2 scroll animation.
        viewPager.setCurrentItem(index, false)
    }

    override fun onDestroy() {
        // Undoes the bar setup from initView, ahead of the base teardown.
        MainTabManager.clearNavigationBar()
        super.onDestroy()
    }
}
