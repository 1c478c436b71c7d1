/*
 * Shows the about screen and opens the shared service-call dialog when the phone text is tapped.
 * The click override only forwards to the base class.
 */
package com.mellaro.merchant.android.retail.account

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.common.ServiceCallDialogs
import com.mellaro.merchant.android.retail.R

class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_phone).setOnClickListener { v: View ->
            onPhoneClick(v)
        }
    }

    /**
     * The tapped view is not used. The dialog is shown over this activity through its support
     * fragment manager.
     */
    private fun onPhoneClick(v: View) {
        ServiceCallDialogs.showServiceDialog(this, supportFragmentManager)
    }

    override fun onClick(view: View) {
        super.onClick(view)
    }
}
