/*
 * Lists the rebate activity's same-city delivery orders in three tabs by delivery status. Each tab
 * is a RebateCityOrderListFrag given its status code and the optional activity id from the launch
 * bundle.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.city

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 描述：邀三退一同城配送订单列表
 */
class RebateCityOrderAct : BaseTabPageActivity() {

    /**
     * Stays null unless the bundle has "activityId", in which case every fragment receives null.
     */
    private var activityId: Long? = null

    // 订单状态 1.待配送 2.配送中 4.已完成; the tab order must match getTitles
    override fun getFragments(): List<Fragment> =
        listOf(
            RebateCityOrderListFrag.createFragment(1, activityId),
            RebateCityOrderListFrag.createFragment(2, activityId),
            RebateCityOrderListFrag.createFragment(4, activityId),
        )

    override fun getTitles(): Array<String> = arrayOf("待配送", "配送中", "已完成")

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            if (containsKey("activityId")) {
                activityId = getLong("activityId")
            }
        }
    }
}
