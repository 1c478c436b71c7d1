/*
 * Adds a floating column of up to three shortcut icons to a FrameLayout screen: an apply-agent
 * activity, a customer-service web chat, and a poster-share route. The caller picks which icons
 * show. Each icon's click listener only needs the clicked view's context, so the overlay keeps no
 * state. Each call inflates and adds a fresh copy.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.umeng.UmengAnalytics

object GuideOverlay {
    fun attachGuide(view: View?, haveService: Boolean = true, haveAgent:Boolean = true, haveWechat: Boolean = true){
        // A view that is not a FrameLayout, including null, is skipped without any message,
        // because the layout params built below only fit a FrameLayout parent.
        if (view is FrameLayout) {
            // The layout is inflated with no parent, so its root layout params are dropped; the
            // params given to addView alone decide size and placement.
            val guideView = LayoutInflater.from(view.context)
                .inflate(R.layout.layout_guide_attach, null)
            guideView.findViewById<ImageView>(R.id.ivAgent).setOnClickListener {
                openApplyAgent(it)
            }
            // GONE rather than INVISIBLE, so a hidden icon takes no space and the remaining icons
            // close up.
            guideView.findViewById<ImageView>(R.id.ivAgent).visibility = if (haveAgent) View.VISIBLE else View.GONE
            guideView.findViewById<ImageView>(R.id.ivService).setOnClickListener {
                openCustomerService(it)
            }
            guideView.findViewById<ImageView>(R.id.ivService).visibility = if (haveService) View.VISIBLE else View.GONE
            guideView.findViewById<ImageView>(R.id.ivWechat).setOnClickListener {
                openPosterShare(it)
            }
            guideView.findViewById<ImageView>(R.id.ivWechat).visibility = if (haveWechat) View.VISIBLE else View.GONE

            // Wrap-content box anchored to the bottom-end corner, 160dp above the bottom and 15dp
            // in from the right. addView puts it above the frame's existing children.
            view.addView(guideView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = DeviceUtils.dpToPxInt(160)
                gravity = Gravity.BOTTOM or Gravity.END
                rightMargin = DeviceUtils.dpToPxInt(15)
            })
        }
    }

    private fun openApplyAgent(view: View) {
        val intent = Intent(view.context, ApplyAgentAct::class.java)
        view.context.startActivity(intent)
    }

    private fun openCustomerService(view: View) {
        // Opens the chat page through the app's common web route. The analytics device id is
        // appended as the uid query value, so the chat session is tied to this device.
        RouteUtils.parseRoute("/common/web")
            .withString("url", "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_YZF_SIGN&uid="+UmengAnalytics.getDeviceId(view.context))
            .navigation()
    }

    private fun openPosterShare(view: View) {
        RouteUtils.parseRoute("/xsls/PosterShare")
            .navigation()
    }
}
