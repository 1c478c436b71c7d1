/*
 * Shows refund orders as tabs, one list fragment per refund state, all scoped to an optional
 * activity id. The titles array and the fragments list are matched by index.
 */
package com.mellaro.merchant.android.retail.activities.seckill.refund

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 退货退款订单列表(秒杀)
 */
class SeckillRefundAct : BaseTabPageActivity() {

    private var activityId: Long? = null

    /**
     * The state codes run 1, 2, 4, 5, 3 to match the title order, not numeric order. Each fragment
     * is built with whatever activityId holds at that moment.
     */
    override fun getFragments(): List<Fragment>  = arrayListOf(
        SeckillRefundListFrag.newInstance(1,activityId),
        SeckillRefundListFrag.newInstance(2,activityId),
        SeckillRefundListFrag.newInstance(4,activityId),
        SeckillRefundListFrag.newInstance(5,activityId),
        SeckillRefundListFrag.newInstance(3, activityId)
    )


    override fun getTitles(): Array<String>
        = arrayOf("申请中","已同意","退货中","已退款","已拒绝")

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Checking the key first leaves activityId null when it is absent, instead of taking the 0
        // that getLong returns for a missing key.
        if (bundle?.containsKey("activityId") == true) {
            activityId = bundle.getLong("activityId")
        }
    }
}
