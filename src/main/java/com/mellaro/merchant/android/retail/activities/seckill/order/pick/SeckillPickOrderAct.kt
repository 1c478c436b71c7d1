/*
 * Lists flash-sale store-pickup orders as two SeckillPickOrderListFrag tabs, for states 1 and 4.
 * Each is built through createInstance with the activity id initBundle reads from the launch
 * bundle.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.pick

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 秒杀到店自提订单: to-be-used and completed tabs, optionally limited to one activity ("activityId").
 */
class SeckillPickOrderAct : BaseTabPageActivity() {

    private var activityId: Long? = null

    /**
     * The tab order must match getTitles.
     */
    override fun getFragments(): List<Fragment> =
        listOf(
            SeckillPickOrderListFrag.createInstance(1, activityId), //待使用
            SeckillPickOrderListFrag.createInstance(4, activityId), //已完成
        )

    override fun getTitles(): Array<String> = arrayOf("待使用", "已完成")

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle?.containsKey("activityId") == true) {
            // Set only when the key exists, so a launch without it keeps null rather than
            // getLong's 0 default.
            activityId = bundle.getLong("activityId")
        }
    }
}
