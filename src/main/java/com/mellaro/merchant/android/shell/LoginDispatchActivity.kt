/*
 * Entry screen that lets the user pick which login or home screen to open, each button routing to
 * a different path. The options turn off the status bar, toolbar and empty layout before the view
 * is built. initView then attaches all the route handlers and shows the login buttons whose digit
 * appears in a fixed layout string.
 */
package com.mellaro.merchant.android.shell

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.DrawableTextView
import com.elmetec.live.common.widget.RateImageView
import com.elmetec.live.framework.router.RouteUtils

/**
 * This path is the name other code uses to open this screen through the router.
 */
@Route(path = "/app/switchLogin")
class LoginDispatchActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.shell_activity_login_dispatch
    }

    override fun initOptions() {
        super.initOptions()
        statusBarEnabled = false
        toolbarEnabled = false
        emptyLayoutEnabled = false
        statusBarDark = false
    }

    override fun initView() {
        super.initView()
        // Handlers are attached to all five buttons, including those the layout string leaves
        // hidden.
        findViewById<RateImageView>(R.id.btnOpenShop).setOnClickListener(::openYxHome)
        findViewById<DrawableTextView>(R.id.btnLs).setOnClickListener(::openLsLogin)
        findViewById<DrawableTextView>(R.id.btnFx).setOnClickListener(::openFxLogin)
        findViewById<DrawableTextView>(R.id.btnFw).setOnClickListener(::openFwLogin)
        findViewById<DrawableTextView>(R.id.btnGh).setOnClickListener(::openGhLogin)

        // The string is fixed at "1,5", so only btnLs and btnGh are made visible here; btnFx and
        // btnFw keep the visibility given by the layout file.
        val layout = "1,5"
        if (layout.contains("4")) {
            findViewById<DrawableTextView>(R.id.btnFx).visibility = View.VISIBLE
        }
        if (layout.contains("2")) {
            findViewById<DrawableTextView>(R.id.btnFw).visibility = View.VISIBLE
        }
        if (layout.contains("1")) {
            findViewById<DrawableTextView>(R.id.btnLs).visibility = View.VISIBLE
        }
        if (layout.contains("5")) {
            findViewById<DrawableTextView>(R.id.btnGh).visibility = View.VISIBLE
        }
    }

    private fun openYxHome(view: View) {
        RouteUtils.parseRoute("/xsls/yxhome").navigation()
    }

    private fun openLsLogin(view: View) {
        RouteUtils.parseRoute("/xsls/login").navigation()
    }

    private fun openFxLogin(view: View) {
        RouteUtils.parseRoute("/xsfx/login").navigation()
    }

    private fun openFwLogin(view: View) {
        RouteUtils.parseRoute("/xsfw/login").navigation()
    }

    private fun openGhLogin(view: View) {
        RouteUtils.parseRoute("/xsgh/login").navigation()
    }

}
