/*
 * Shows the express orders of the 邀三退一 promotion as three tabs, one RebateExpressOrderListFrag per
 * order state, all given the same optional activity id. initBundle reads that id from the launch
 * bundle, and getFragments reads the field, so the id has to be in place before the tabs are
 * built.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 描述：邀三退一快递订单列表
 */
class RebateExpressOrderAct : BaseTabPageActivity() {

    /**
     * Stays null unless the bundle carries "activityId"; each tab receives it as is.
     */
    private var activityId: Long? = null

    // 订单状态 1.待发货 2.待收货 4.已完成; the tab order must match getTitles
    override fun getFragments(): List<Fragment> =
        listOf(
            RebateExpressOrderListFrag.newInstance(1, activityId),
            RebateExpressOrderListFrag.newInstance(2, activityId),
            RebateExpressOrderListFrag.newInstance(4, activityId),
        )

    override fun getTitles(): Array<String> = arrayOf(
        "待发货",
        "待收货",
        "已完成"
    )

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            if (containsKey("activityId")) {
                // getLong is reached only when the key is present, so a launch without it keeps
                // null rather than the 0 that Bundle.getLong returns for a missing key.
                activityId = getLong("activityId")
            }
        }
    }
}
