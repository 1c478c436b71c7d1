/*
 * Seckill activity: dates, delivery template and state at the top, the purchase limit and SKUs in
 * ActivityBody, and the featured product in ActivityBodyCommodity.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//秒杀活动
class SeckillActivity {
    var activityId: Long? = null
    var startTime: String? = null
    var endTime: String? = null
    var orderTemplate: String? = null //配送方式：1 物流 2 同城 3 自提
    var state: Int = 0
    var stateStr: String? = null
    /**
     * Starts as an empty body, so it can be read or filled before any data arrives.
     */
    var activityBody: ActivityBody = ActivityBody()

    class ActivityBody {
        var limitBuyCount: Int = 0 //-1 不限购
        var activityBodyCommodity: ActivityBodyCommodity = ActivityBodyCommodity()
        // The SKU lines use the key activityBodyCommodityList here, not the ReqList name of
        // GroupBuyActivity.
        var activityBodyCommodityList: List<ActiveGoodsSku>? = null
    }

    class ActivityBodyCommodity {
        var commodityId: Long? = null
        var showPrice: String? = null
        var commodityInfo: SeckillGoods? = null
    }
}
