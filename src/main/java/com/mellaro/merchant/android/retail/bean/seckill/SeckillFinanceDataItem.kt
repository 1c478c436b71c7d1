/*
 * One row of seckill finance detail: an activity's order count and sales, with the product name,
 * thumbnail and time.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//秒杀财务明细
class SeckillFinanceDataItem {
    var activityId: Long = 0
    var orderCount: Int = 0
    var salesMoney: Double = 0.0
    var commodityInfo: CommodityInfo? = null

    class CommodityInfo {
        var commodityName: String? = null
        var thumbnail: String? = null
        var addTime: String? = null
    }
}
