/*
 * After-sale line of a logistics order: product, money, states, refund reason and time, and the
 * tExpress shipping fields.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.MutiType

//售后商品
class ExpressAfterGoods : MutiType() {
    var id: Long? = null
    var commodityName: String? = null
    var thumbnail: String? = null
    var tempSpecName: String? = null
    var actualMoney: Double? = null
    /**
     * Both actualMoney and paymentMoney are nullable Doubles.
     */
    var paymentMoney: Double? = null
    var orderState: Int = 0
    var refundState: Int = 0
    var refundReason: String? = null
    var applyRefundTime: String? = null
    var tExpressCompany: String? = null
    var tExpressNo: String? = null

    /**
     * Has no backing field: each read maps the current refundState through
     * BaseOrder.getRefundStateStr.
     */
    val refundStateStr: String?
        get() = BaseOrder.getRefundStateStr(refundState)
}
