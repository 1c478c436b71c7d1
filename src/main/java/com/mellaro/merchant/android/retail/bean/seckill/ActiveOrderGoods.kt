/*
 * Product line inside seckill, group-buy and rebate orders and refunds: name, image, SKU, amount,
 * activity price, commission and refund status.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//活动订单中的商品（commodityInfo / orderItem）
class ActiveOrderGoods {
    var commodityName: String? = null
    var commodityImage: String? = null
    var skuName: String? = null
    var amount: Int = 0
    var activityPrice: Double? = null //活动价
    var originalCommission: Double? = null
    var refundStatus: Int = 0
}
