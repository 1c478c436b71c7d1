/*
 * Holds one order record as a MutiType entry, with contact, shipping, refund, payment and goods
 * fields, and derives display labels from the numeric order state and payment way through two
 * computed getters.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.bean.Invoice
import com.mellaro.merchant.android.retail.bean.MutiType

class ExpressAfter : MutiType() {
    var citywideOrderId: Long? = null
    var uniqueId: String? = null
    var orderNumber: String? = null
    var orderTime: String? = null
    var orderType: Int = 0
    var orderState: Int = 0//  订单状态: 0(待付款)、1(待发货)、2(待收货)、3(取消)、4(完成)
    var contacts: String? = null
    var contactWay: String? = null
    var contactAddress: String? = null

    var expressCompany: String? = null
    var expressNo: String? = null
    var arriveTimeStr: String? = null
    var refundState: Int = 0
    var message: String? = null


    var commodityList: List<ExpressAfterGoods>? = null

    var discountAmount: Double? = null// 优惠金额
    val invoice: Invoice? = null // 发票
    var paymentWay: Int? = null// 支付方式：1、支付宝，2、微信，3、货到付款

    var autoVerification: Int? = null// 自动核销
    var actualMoney: Double? = null// 实付金额


    /**
     * Recomputed on each read; any state outside 0 to 4 yields an empty label rather than an
     * error.
     */
    val orderStateStr: String
        get() = when (orderState) {
            0 -> "待支付"
            1 -> "待发货"
            2 -> "待收货"
            3 -> "已取消"
            4 -> "已完成"
            else -> ""
        }

    /**
     * Any value other than 1 or 3, null included, falls to the WeChat label, so an unset payment
     * way reads as WeChat.
     */
    val paymentWayStr: String
        get() = when (paymentWay) {
            1 -> "支付宝"
            3 -> "货到付款"
            else -> "微信"
        }


}
