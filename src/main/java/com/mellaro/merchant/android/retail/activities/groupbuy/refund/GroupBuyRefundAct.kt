/*
 * Tabbed screen that lists the refund requests of group-buy orders, with one list fragment per
 * refund state code. The activity id is read from the launch bundle and passed to every fragment.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.refund

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class GroupBuyRefundAct:BaseTabPageActivity() {
    private var activityId: Long? = null
    override fun getFragments(): List<Fragment> {
        // Fragments pair with getTitles by index, so codes 1, 2, 4, 5 and 3 must stay in the same
        // order as the five titles.
        return mutableListOf(
            GroupBuyRefundListFrag.newInstance(1, activityId),
            GroupBuyRefundListFrag.newInstance(2, activityId),
            GroupBuyRefundListFrag.newInstance(4, activityId),
            GroupBuyRefundListFrag.newInstance(5, activityId),
            GroupBuyRefundListFrag.newInstance(3, activityId)
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf(
            "申请中",
            "已同意",
            "退货中",
            "已退款",
            "已拒绝"
        )
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Without the key, activityId stays null. If getFragments ran before this method, the
        // fragments would also receive null.
        if (bundle != null && bundle.containsKey("activityId")) {
            activityId = bundle.getLong("activityId")
        }
    }
}
