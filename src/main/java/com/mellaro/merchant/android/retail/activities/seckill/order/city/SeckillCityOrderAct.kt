/*
 * Lists flash-sale same-city delivery orders in three tabs, for order states 1, 2 and 4, each a
 * SeckillCityOrderListFrag given the optional activity id that initBundle reads.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.city

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 秒杀同城配送订单: one tab per order state, optionally limited to one activity ("activityId").
 */
class SeckillCityOrderAct : BaseTabPageActivity() {

    /**
     * Null when the launch bundle lacks "activityId"; every tab gets the same value.
     */
    private var activityId: Long? = null

    /**
     * The tab order must match getTitles.
     */
    override fun getFragments(): List<Fragment> =
        listOf(
            SeckillCityOrderListFrag.newInstance(1, activityId),
            SeckillCityOrderListFrag.newInstance(2, activityId),
            SeckillCityOrderListFrag.newInstance(4, activityId),
        )

    override fun getTitles(): Array<String> = arrayOf("待配送", "配送中", "已完成")

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // The == true check covers both a null bundle and a missing key, so getLong's 0 default
        // never replaces null.
        if (bundle?.containsKey("activityId") == true) {
            activityId = bundle.getLong("activityId")
        }
    }
}
