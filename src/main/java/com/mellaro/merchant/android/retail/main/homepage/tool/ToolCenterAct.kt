/*
 * Wraps ToolCenterFrag in BaseFragmentActivity with the base toolbar off, and routes back presses
 * to the fragment while menu editing is on.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity
import com.mellaro.merchant.android.retail.R

/**
 * Hosts ToolCenterFrag as a screen of its own (menu route app://retail/menu/mgr). The intent
 * extras, e.g. "userMenuList", become the fragment's arguments.
 */
class ToolCenterAct : BaseFragmentActivity() {

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = false
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return ToolCenterFrag::class.java
    }

    /**
     * While the menus are being edited (the fragment's toolbar right text is selected) the
     * fragment asks before leaving; otherwise back leaves as usual.
     */
    override fun onBackPressed() {
        // A missing right text view counts as not editing. When the fragment is not a
        // ToolCenterFrag, the press is dropped rather than leaving the screen.
        if (findViewById<TextView>(R.id.toolbar_tv_right)?.isSelected == true) {
            (fragment as? ToolCenterFrag)?.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
