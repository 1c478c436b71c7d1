/*
 * Shows group-buy pick-up orders in two tabs, one for each order state. The activity id and
 * send-order number come from the launch bundle. These filters reach the tabs only if initBundle
 * has run before getFragments builds them, because both fields start out null.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class GroupBuyPickOrderAct : BaseTabPageActivity() {
    private var activityId: Long? = null
    private var sendOrderNo :String?=null
    private var groupStatus = 0

    override fun getFragments(): MutableList<Fragment> {
        val fragments = mutableListOf<Fragment>()
        // Order states 1 and 4 match the titles in getTitles by position, so the two lists must
        // stay in the same order.
        fragments.add(GroupBuyPickOrderListFrag.newInstance(1, activityId, sendOrderNo)) //待使用
        fragments.add(GroupBuyPickOrderListFrag.newInstance(4, activityId, sendOrderNo)) //已完成
        return fragments
    }

    override fun getTitles(): Array<String> {
        return arrayOf(
            "待使用", "已完成"
        )
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // The containsKey guard keeps activityId null when the key is absent, because getLong
            // would otherwise return 0.
            if(bundle.containsKey("activityId")) {
                activityId = bundle.getLong("activityId")
            }
            if(bundle.containsKey("sendOrderNo")) {
                sendOrderNo = bundle.getString("sendOrderNo")
            }
        }

    }
}
