/*
 * Shows a web page through WebActivity and times the visit for GuideTracker. start packs url,
 * target and targetId into the intent, and initBundle reads the two ids back. initData stamps
 * GuideTracker.startTime, and onDestroy reports the browse with both ids.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.retail.R

class GuideWebActivity : WebActivity() {
    companion object {
        fun start(context: Context, url: String, target: Int? = null, targetId: Int? = null) {
            val intent =
                Intent(context, GuideWebActivity::class.java).putExtra("url", url)
                    .putExtra("target", target).putExtra("targetId", targetId)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity && context !is Fragment)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Both ids stay 0 when initBundle receives a null bundle.
     */
    var target: Int = 0
    var targetId: Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // Runs on destroy, so the reported time spans from initData to the end of the page.
        GuideTracker.reportBrowse(target, targetId)
    }
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // A missing key falls back to 10 for target and 1 for targetId.
            target = it.getInt("target", 10)
            targetId = it.getInt("targetId", 1)
        }
    }

    override fun initData() {
        super.initData()
        GuideTracker.startTime = System.currentTimeMillis()
    }
    override fun initView() {
        super.initView()
        // Attaches the guide overlay to the frame_content view once the base view setup has run.
        GuideOverlay.attachGuide(findViewById<View>(R.id.frame_content))
    }
}
