/*
 * A centered popup whose content image and close button both run the same handler.
 */
package com.mellaro.merchant.android.retail.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.elmetec.live.common.widget.RateImageView
import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.core.CenterPopupView

class PlatformPopView(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        // The popup's content comes from this layout, which must contain ivContent and ivClose for
        // onCreate to find.
        return R.layout.dialog_distri_open
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RateImageView>(R.id.ivContent).setOnClickListener { onContentClick(it) }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        r()
    }

    private fun onContentClick(view: View) {
        r()
    }
}
