/*
 * Lists flash-sale express orders as three SeckillExpressOrderListFrag tabs, built by getFragments
 * and labelled by getTitles at the same index. Each tab carries the activity id that initBundle
 * reads from the launch bundle, or null when there is none.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.express

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 秒杀快递订单: one tab per order state, optionally limited to one activity ("activityId").
 */
class SeckillExpressOrderAct : BaseTabPageActivity() {

    /**
     * Stays null unless the bundle carries "activityId"; each tab receives it as is.
     */
    private var activityId: Long? = null

    /**
     * The tab order must match getTitles.
     */
    override fun getFragments(): List<Fragment> =
        listOf(
            //订单状态 1.待发货 2.待收货 4.已完成
            SeckillExpressOrderListFrag.newInstance(1, activityId),
            SeckillExpressOrderListFrag.newInstance(2, activityId),
            SeckillExpressOrderListFrag.newInstance(4, activityId),
        )

    /**
     * Three labels for three fragments; adding a tab means adding to both lists at the same index.
     */
    override fun getTitles(): Array<String> = arrayOf("待发货", "待收货", "已完成")

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle?.containsKey("activityId") == true) {
            // Guarded by containsKey, so an absent key stays null instead of becoming getLong's 0.
            activityId = bundle.getLong("activityId")
        }
    }
}
