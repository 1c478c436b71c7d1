/*
 * Provides four text tabs: the case list, a platform introduction image, opening a shop through a
 * mini program, and applying for a trial experience. inflateInto wires each tab to its handler,
 * and the handlers take the widget as a parameter and read its context at click time. The
 * experience tab depends on GuideTracker.mobile. When no number is stored, it first asks for one
 * in DialogMobile, reports it through mobileCallback and then continues to ApplyExperienceAct.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.activity.PictureIntroduceAct
import com.elmetec.live.common.util.AppConfig
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.infoflow.guide.DialogMobile
import com.mellaro.merchant.android.retail.infoflow.guide.GuideTracker
import com.mellaro.merchant.android.retail.infoflow.guide.case_.CaseListActivity
import com.mellaro.merchant.android.retail.infoflow.guide.experience.ApplyExperienceAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper
import com.lxj.xpopup.XPopup

/**
 * @Description Tab
 */
class GuideTabWidget(val context: Context?,val mobileCallback: ((String) -> Unit)?) : BaseWidget() {

    lateinit var rootView: View


    /**
     * Returns without doing anything when the widget has no context.
     */
    private fun onExamplesClick(widget: GuideTabWidget, view: View?) {
        val context1 = widget.context ?: return
        ActivityLauncher.start(context1, CaseListActivity::class.java)
    }

    private fun onIntroduceClick(widget: GuideTabWidget, view: View?) {
        val context = widget.context ?: return
        val bundle = Bundle()
        // PictureIntroduceAct receives its title and image through the title and uri bundle keys.
        bundle.putString("title", context.getString(R.string.retail_title_platform_introduce))
        bundle.putString(
            "uri",
            "https://assets.example/static/platform_introduce.png"
        )
        ActivityLauncher.startWithBundle(
            context,
            PictureIntroduceAct::class.java,
            bundle
        )
    }

    private fun onOpenClick(widget: GuideTabWidget, view: View?) {
        val wxapi = WeChatApiManager.getInstance().api
        // Opens the fixed open-shop page path, using the same AppConfig key as the banner's
        // non-http links.
        ShareHelper.launchMiniProgram(
            wxapi,
            widget.context,
            AppConfig.getValue(widget.context, "wx_register_min_orgid"),
            "pages/platform/open-shop/open-shop"
        )
    }


    private fun onExperienceClick(widget: GuideTabWidget, view: View?) {
        // A null number and an empty number both count as no stored number, so either one shows
        // the dialog.
        if (GuideTracker.mobile.isNullOrEmpty()) {
            XPopup.Builder(widget.context)
                .V(true)
                .asCustom(DialogMobile(widget.rootView.context){
                    // Runs before the context check, so the callback still receives the number
                    // even when the activity cannot be started.
                    mobileCallback?.invoke(it)
                    val context = widget.context
                    // Returns only from the DialogMobile lambda.
                    context ?: return@DialogMobile
                    val bundle = Bundle()
                    // Passes the number just entered in the dialog.
                    bundle.putString("mobile", it)
                    ActivityLauncher.startWithBundle(
                        context,
                        ApplyExperienceAct::class.java,
                        bundle
                    )
                })
                .show()
            // Stops here so the direct launch below never runs with a missing number.
            return
        }


        val context = widget.context
        context ?: return
        val bundle = Bundle()
        // At this point the stored number is known to be non-empty.
        bundle.putString("mobile", GuideTracker.mobile)
        ActivityLauncher.startWithBundle(
            context,
            ApplyExperienceAct::class.java,
            bundle
        )


    }


    override fun inflateInto(parent: ViewGroup) {
        rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_guide_widget_tab, null, true)
        rootView.findViewById<TextView>(R.id.tvExamples)
            .setOnClickListener { view -> onExamplesClick(this, view) }
        rootView.findViewById<TextView>(R.id.tvIntroduce)
            .setOnClickListener { view -> onIntroduceClick(this, view) }
        rootView.findViewById<TextView>(R.id.tvOpen).setOnClickListener { view -> onOpenClick(this, view) }
        rootView.findViewById<TextView>(R.id.tvExperience)
            .setOnClickListener { view -> onExperienceClick(this, view) }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, the same as in the other guide
        // widgets.
        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
    }


}
