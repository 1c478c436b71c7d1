/*
 * Shows the store-pickup orders of the 邀三退一 promotion in two tabs, states 1 and 4, each list
 * limited to the activity id from the launch bundle when one is given.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 描述：邀三退一到店自提订单列表
 */
class RebatePickOrderAct : BaseTabPageActivity() {

    /**
     * Null unless the bundle has "activityId"; both tabs get it unchanged, so it must be set
     * before getFragments runs.
     */
    private var activityId: Long? = null

    // 订单状态 1.待使用 4.已完成; the tab order must match getTitles
    override fun getFragments(): List<Fragment> =
        listOf(
            RebatePickOrderListFrag.newInstance(1, activityId),
            RebatePickOrderListFrag.newInstance(4, activityId),
        )

    override fun getTitles(): Array<String> = arrayOf("待使用", "已完成")

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            if (containsKey("activityId")) {
                activityId = getLong("activityId")
            }
        }
    }
}
