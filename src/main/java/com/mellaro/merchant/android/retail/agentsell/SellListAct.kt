/*
 * Only names SellListFrag as the fragment BaseFragmentActivity hosts; any launch extras the
 * fragment needs must be set by the caller.
 */
package com.mellaro.merchant.android.retail.agentsell

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * 分销明细: hosts SellListFrag, which reads the saler ("user") from this screen's extras.
 */
class SellListAct : BaseFragmentActivity() {

    override fun getFragmentClass(): Class<out Fragment> {
        return SellListFrag::class.java
    }
}
