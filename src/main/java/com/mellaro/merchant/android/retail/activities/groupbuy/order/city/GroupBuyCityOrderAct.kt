/*
 * Hosts three tabs of same-city group-buy orders, with one list fragment per order state code: 1,
 * 2 and 4. Every fragment gets the same activityId and sendOrderNo, read from the launch bundle.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.city

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 同城订单管理列表
 */
class GroupBuyCityOrderAct : BaseTabPageActivity() {
    private var activityId: Long? = null
    private var sendOrderNo: String? = null
    private var groupStatus: Int = 0

    /**
     * Fragment order must match getTitles, so codes 1, 2 and 4 pair with the first, second and
     * third title. The ids come from fields, so fragments only receive them if initBundle ran
     * first.
     */
    override fun getFragments(): List<Fragment> {
        return listOf(
                GroupBuyCityOrderListFrag.newInstance(1, activityId, sendOrderNo),
                GroupBuyCityOrderListFrag.newInstance(2, activityId, sendOrderNo),
                GroupBuyCityOrderListFrag.newInstance(4, activityId, sendOrderNo)
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf("待配送", "配送中", "已完成")
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // The containsKey check keeps activityId null when the key is absent, because getLong
            // would return 0 instead.
            if (containsKey("activityId"))
                activityId = getLong("activityId")
            if (containsKey("sendOrderNo")) {
                sendOrderNo = getString("sendOrderNo")
            }
        }
    }
}
