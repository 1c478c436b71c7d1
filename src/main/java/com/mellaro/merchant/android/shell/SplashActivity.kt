/*
 * Launch screen that shows the app version and asks for privacy consent on first launch. It then
 * opens the main screen that matches the signed-in account and closes itself. The consent flag
 * stored here is the same key TinkerAppLike reads to decide whether AppBootstrap starts Umeng.
 */
package com.mellaro.merchant.android.shell

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.routes.RoutePaths
import com.lxj.xpopup.XPopup

class SplashActivity : BaseMvpActivity<SplashC.Presenter, SplashC.View>(),
        SplashC.View {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initPresenter() {
        presenter = SplashPresenter(HttpModel(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tvVersion)?.run {
            text = "v${DeviceUtils.getAppVersion(this@SplashActivity)}"
        }

        // Without a stored agreement, a consent dialog is shown and doJump waits for the user's
        // choice.
        if (!CacheManager.getInstance().getBoolean("hasAgreeSecret")) {
            XPopup.Builder(this)
                .J(false)
                .K(false)
                .asCustom(DialogAgreePop(this) {
                    // A result of 0 closes the splash without navigating. Any other value stores
                    // consent before starting Umeng, so on later launches init starts Umeng
                    // directly and this dialog is skipped.
                    if (it == 0) {
                        finish()
                    } else {
                        CacheManager.getInstance().putBoolean("hasAgreeSecret", true)
                        AppBootstrap.initUmeng(application)
                        doJump()
                    }
                })
                .I()
        } else {
            doJump()
        }
    }

    /**
     * Tokens are checked in a fixed order: hotel, distribution, supplier, shop. An account holding
     * both supplier and shop tokens opens /xsgh/main. A logged-in account with no token falls back
     * to the login route.
     */
    private fun doJump() {
        if (AccountManager.getInstance().isLoggedIn) {
            when {
                AccountManager.getInstance().hotelAccount.token.isNullOrEmpty().not() ->
                    router("/xsfw/main")
                AccountManager.getInstance().distributionAccount.sjToken.isNullOrEmpty().not() ->
                    router("/xsfx/main")
                AccountManager.getInstance().supplierAccount.token.isNullOrEmpty().not() ->
                    router("/xsgh/main")
                AccountManager.getInstance().shopAccount.token.isNullOrEmpty().not() ->
                    router("/xsls/main")
                else -> router(RoutePaths.loginPath)
            }
        } else {
            router(RoutePaths.loginPath)
        }
        // The close is posted through the version view's handler and runs 500 ms after navigation
        // is requested.
        findViewById<TextView>(R.id.tvVersion)?.run {
            postDelayed({ finish() }, 500)
        }
    }

    /**
     * Passes this activity as the navigation context.
     */
    private fun router(path: String) {
        com.elmetec.live.framework.router.RouteUtils.parseRoute(path).navigation(this)
    }

    /**
     * Turns off the base activity's empty layout, toolbar, dark status bar and swipe-back for the
     * splash.
     */
    override fun initOptions() {
        super.initOptions()
        emptyLayoutEnabled = false
        toolbarEnabled = false
        toolbarEnabled = false
        statusBarDark = false
        swipeBackEnabled = false
    }
}
