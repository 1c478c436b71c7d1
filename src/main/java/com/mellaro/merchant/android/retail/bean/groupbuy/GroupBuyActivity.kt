/*
 * Group-buy activity: dates, delivery template and state at the top, the rules in ActivityBody,
 * and the featured product in ActivityBodyCommodity.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

//拼团活动
class GroupBuyActivity {
    var activityId: Long = 0
    var startTime: String? = null
    var endTime: String? = null
    var orderTemplate: String? = null //配送方式：1 物流 2 同城 3 自提
    var state: Int = 0
    var stateStr: String? = null
    /**
     * Starts as an empty body, so callers can read or fill it before any data arrives.
     */
    var activityBody: ActivityBody = ActivityBody()

    class ActivityBody {
        var groupOfNumber: Int = 0 //成团人数
        var limitBuyCount: Int = 0 //-1 不限购
        var timeLimit: Int = 0 //成团时限（小时）
        var autoGroup: Boolean = false //到时自动成团
        var activityBodyCommodity: ActivityBodyCommodity = ActivityBodyCommodity()
        // The per-SKU lines use the key activityBodyCommodityReqList here, while SeckillActivity
        // uses activityBodyCommodityList.
        var activityBodyCommodityReqList: List<ActiveGoodsSku>? = null
    }

    class ActivityBodyCommodity {
        var commodityId: Long? = null
        var showPrice: String? = null
        var commodityInfo: GroupBuyGoods? = null
    }
}
