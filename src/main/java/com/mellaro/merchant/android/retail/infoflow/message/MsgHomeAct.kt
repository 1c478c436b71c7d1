/*
 * Shows MsgHomeFrag through BaseFragmentActivity, leaving every base option as the base sets it.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * Hosts MsgHomeFrag as a screen of its own (opened from the home header's message button).
 */
class MsgHomeAct : BaseFragmentActivity() {
    override fun getFragmentClass(): Class<out Fragment> {
        return MsgHomeFrag::class.java
    }
}
