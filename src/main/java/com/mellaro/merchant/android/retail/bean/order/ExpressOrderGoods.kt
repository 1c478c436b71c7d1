/*
 * One product line of an ExpressOrder with money, order state and refund state.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.MutiType

//物流订单商品
class ExpressOrderGoods : MutiType() {
    var commodityName: String? = null
    var thumbnail: String? = null
    var tempSpecName: String? = null
    var amount: Int = 0
    var actualMoney: Double? = null
    var paymentMoney: Double? = null
    var orderState: Int = 0
    var refundState: Int = 0

    /**
     * Has no backing field: each read maps the current refundState through
     * BaseOrder.getRefundStateStr.
     */
    val refundStateStr: String?
        get() = BaseOrder.getRefundStateStr(refundState)
}
