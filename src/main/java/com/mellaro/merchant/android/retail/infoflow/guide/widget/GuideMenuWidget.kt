/*
 * Renders three image buttons and binds each one to an action. One shows a QR dialog through
 * XPopup, one routes to an in-app web chat page through RouteUtils, and one opens the agent
 * application screen. All wiring happens in inflateInto, and the handlers read rootView or context
 * at click time, so they assume the widget has already been inflated.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.widget.RateImageView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.infoflow.guide.ApplyAgentAct
import com.mellaro.merchant.android.retail.infoflow.guide.DialogWechatQr
import com.mellaro.umeng.UmengAnalytics
import com.lxj.xpopup.XPopup

class GuideMenuWidget(val context: Context?) : BaseWidget() {

    lateinit var rootView: View

    /**
     * Uses rootView's context for both the builder and the dialog, not the nullable context field.
     */
    private fun onWechatClick(widget: GuideMenuWidget, view: View?) {
        XPopup.Builder(widget.rootView.context)
            .asCustom(DialogWechatQr(widget.rootView.context))
            .show()
    }

    private fun onServiceClick(view: View?) {
        // The url argument passed to the /common/web route ends with the device id from
        // UmengAnalytics, read from the clicked view's context.
        RouteUtils.parseRoute("/common/web").withString(
            "url",
            "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_CHAT_SIGN&uid=" + UmengAnalytics.getDeviceId(
                view!!.context
            )
        ).navigation()
    }

    private fun onAgentClick(widget: GuideMenuWidget, view: View?) {
        // The safe call skips the launch when the widget was built with a null context.
        widget.context?.startActivity(Intent(widget.context, ApplyAgentAct::class.java))
    }

    override fun inflateInto(parent: ViewGroup) {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_guide_widget_menu, null, true)
        rootView.findViewById<RateImageView>(R.id.ivWechat)
            .setOnClickListener { view -> onWechatClick(this, view) }
        rootView.findViewById<RateImageView>(R.id.ivService)
            .setOnClickListener { view -> onServiceClick(view) }
        rootView.findViewById<RateImageView>(R.id.ivAgent)
            .setOnClickListener { view -> onAgentClick(this, view) }
        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
    }
}
