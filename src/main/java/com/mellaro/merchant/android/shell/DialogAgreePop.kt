/*
 * Popup that asks the user to accept the agreements. It opens the user registration and privacy
 * pages through the /common/web route and reports the choice through agreeCall. The disagree
 * button reports 0 and the agree button reports 1; each then calls r() on the popup.
 */
package com.mellaro.merchant.android.shell

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.elmetec.live.framework.router.RouteUtils
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * 同意协议弹窗
 */
class DialogAgreePop(context: Context, private val agreeCall : (Int) -> Unit) : BasePopupView(context) {
    override fun getPopupLayoutId(): Int {
        return R.layout.dialog_agree_splash
    }

    private fun openUserAgreement(view: View) {
        RouteUtils.parseRoute("/common/web").withString("url", "https://protocol-files.example/static/protocol/user_registration.html").navigation()
    }

    private fun openPrivacyPolicy(view: View) {
        RouteUtils.parseRoute("/common/web").withString("url", "https://protocol-files.example/static/protocol/personal_privacy.html").navigation()
    }

    private fun onDisagreeClick(pop : BasePopupView, view: View) {
        agreeCall?.let { it(0) }
        pop.r()
    }

    private fun onAgreeClick(pop : BasePopupView, view: View) {
        agreeCall?.let { it(1) }
        pop.r()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvUser).setOnClickListener(::openUserAgreement)
        findViewById<TextView>(R.id.tvSecret).setOnClickListener(::openPrivacyPolicy)
        // Each button passes this popup to its handler, so the handler can call r() after
        // reporting the choice.
        findViewById<TextView>(R.id.btnNoAgree).setOnClickListener {this.onDisagreeClick(this, it)}
        findViewById<SuperButton>(R.id.btnAgree).setOnClickListener{this.onAgreeClick(this, it)}
    }
}
