/*
 * Seckill refund request with the buyer, return shipping details, amount, reason, status and the
 * refunded item.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//秒杀退款
class SeckillRefund {
    var refundNo: String = "" //退款单号, what the refund actions send
    var orderNumber: String? = null
    var createTime: String? = null
    var nickName: String? = null
    var phoneNumber: String? = null
    var expressCompany: String? = null
    var expressNumber: String? = null
    var refundMoney: String? = null
    var refundReason: String? = null
    var refundStatus: Int = 0
    /**
     * Starts as an empty ActiveOrderGoods, so readers need no null check.
     */
    var orderItem: ActiveOrderGoods = ActiveOrderGoods()
}
