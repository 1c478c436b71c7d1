/*
 * Shows exchange records in three tabs, pairing each title with a record fragment.
 */
package com.mellaro.merchant.android.retail.community.integral

import androidx.fragment.app.Fragment

import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R

class InterExeRecordTabAct : BaseTabPageActivity() {
    override fun getTitles(): Array<CharSequence> {
        return Array<CharSequence>(3) {""}.apply {
            this[0] = getString(R.string.retail_exchange_state_1)
            this[1] = getString(R.string.retail_exchange_state_2)
            this[2] = getString(R.string.retail_exchange_state_3)
        }
    }

    /**
     * Fragments are added in the same order as the titles in getTitles. Tab 0 pairs the state_1
     * title with InterExeRecordFrag.newInstance(1), tab 1 pairs state_2 with 2, and tab 2 pairs
     * state_3 with 3.
     */
    override fun getFragments(): MutableList<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(InterExeRecordFrag.newInstance(1))
        list.add(InterExeRecordFrag.newInstance(2))
        list.add(InterExeRecordFrag.newInstance(3))
        return list
    }

}
