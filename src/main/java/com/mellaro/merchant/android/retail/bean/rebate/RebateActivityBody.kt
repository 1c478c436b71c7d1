/*
 * Rules of an invite-three-refund-one activity: shipping days, join limit, referral count, and the
 * one product with its SKU, price and quantity.
 */
package com.mellaro.merchant.android.retail.bean.rebate


/**
 * 邀三退一活动内容
 */
class RebateActivityBody {
    var shipmentsDay: Int = 0 //发货天数
    var limitJoinNumber: Int = 0 //-1 不限
    /**
     * For example, 3 means three referrals earn the refund.
     */
    var mustRecommendNumber: Int = 0 //推荐几人返款
    /**
     * Starts as an empty holder, so it can be filled before any data arrives.
     */
    var activityBodyCommodity: ActivityBodyCommodity = ActivityBodyCommodity()

    class ActivityBodyCommodity {
        var commodityId: Long = 0
        var skuId: Long? = null
        var livePrice: Double = 0.0
        var number: Int = 0
        var commodityInfo: RebateGoods? = null
        var showPrice: String? = null
    }
}
