/*
 * A BaseFragmentActivity shell: initOptions turns off the base toolbar and status bar, and
 * getFragmentClass names the fragment to host.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * 商学院: hosts CollegeTabFrag (opened from the home page's college strip, "more"). The fragment
 * draws its own status bar and toolbar, so this activity shows neither.
 */
class CollegeAct : BaseFragmentActivity() {

    override fun initOptions() {
        // super runs first so the base defaults are set before these two are turned off.
        super.initOptions()
        toolbarEnabled = false
        statusBarEnabled = false
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return CollegeTabFrag::class.java
    }
}
