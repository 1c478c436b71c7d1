/*
 * Shows express group-buy orders in three tabs, one list fragment per order type. initBundle
 * stores the optional activity id and send order number, and getFragments hands both to every
 * fragment, so they only filter the lists if initBundle runs first.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 描述：包邮团订单列表
 */
class GroupBuyExpressOrderAct : BaseTabPageActivity() {

    private var activityId: Long? = null
    private var groupStatus = 0
    private var sendOrderNo: String? = null

    override fun getFragments(): List<Fragment> =
        listOf(
            //订单类型 1.待发货 2.待收货 4.已完成
            GroupBuyExpressOrderListFrag.newInstance(1, activityId, sendOrderNo),
            GroupBuyExpressOrderListFrag.newInstance(2, activityId, sendOrderNo),
            GroupBuyExpressOrderListFrag.newInstance(4, activityId, sendOrderNo),
        )

    override fun getTitles(): Array<String> = arrayOf(
        "待发货",
        "待收货",
        "已完成"
    )

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // Bundle.getLong returns 0 for a missing key, so this check leaves activityId null
            // instead.
            if (containsKey("activityId")) {
                activityId = getLong("activityId")
            }
            if (containsKey("sendOrderNo")) {
                sendOrderNo = getString("sendOrderNo")
            }
        }
    }

}
