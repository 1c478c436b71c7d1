/*
 * Wraps ChatConversationFrag in BaseFragmentActivity, turning off the base toolbar and status bar
 * after the base options are set, so only the fragment's own ones show.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * Hosts ChatConversationFrag as a screen of its own (售后中心). The fragment draws its own status
 * bar and toolbar with the back icon, so this activity shows neither.
 */
class ChatConversationAct : BaseFragmentActivity() {

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = false
        statusBarEnabled = false
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return ChatConversationFrag::class.java
    }
}
