/*
 * Hosts two tabs of cash records, each a SalerCashRecordFrag built for one DistCash state. The
 * first tab covers applications awaiting review and the second covers completed ones. Titles and
 * fragments are matched by index, so both lists must stay in the same order.
 */
package com.mellaro.merchant.android.retail.agentsell

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistCash

class SalerCashRecordAct : BaseTabPageActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_dist_cash
    }

    override fun getTitles(): Array<CharSequence> {
        return arrayOf("待审核", "已通过")
    }

    override fun getFragments(): List<Fragment> {
        val list = ArrayList<Fragment>()
        list.add(SalerCashRecordFrag.newInstance(DistCash.DIST_CASH_STATE_APPLY))
        list.add(SalerCashRecordFrag.newInstance(DistCash.DIST_CASH_STATE_COMPLETE))
        return list
    }
}
