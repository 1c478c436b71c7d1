/*
 * Hosts MemberManagerFrag through BaseFragmentActivity, with the activity's own toolbar switched
 * off before the base class builds the screen.
 */
package com.mellaro.merchant.android.retail.shop.member

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * 会员管理 as a screen of its own (menu routes hygl:index, hygl:kthy, hygl:hysh): MemberManagerFrag,
 * which shows its own toolbar.
 */
class MemberManagerAct : BaseFragmentActivity() {

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = false
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return MemberManagerFrag::class.java
    }
}
