/*
 * Sets up a three-tab audit screen whose fragments and titles pair up by index as pending, passed
 * and rejected.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class DealerAuditTabAct : BaseTabPageActivity() {

    override fun getFragments(): List<Fragment> {
        return arrayOf(
            DealerAuditListFrag(),
            DealerAuditedListFrag(),
            DealerAuditedListFrag().apply {
                Bundle().apply {
                    // Status 3 goes with the third title, the rejected tab, while the second tab
                    // keeps the fragment's default of 2.
                    putInt("status", 3)
                    setArguments(this)
                }
            },
        ).asList()
    }

    override fun getTitles(): Array<CharSequence> {
        return arrayOf("待审核", "已通过", "已拒绝")
    }
}
