/*
 * Logistics order: states, payment way, shipping, freight, money, coupon, invoice, user info and
 * its goods lines, extending MutiType.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.bean.Invoice
import com.mellaro.merchant.android.retail.bean.MutiType
import java.util.Date

//物流订单
class ExpressOrder : MutiType() {
    var citywideOrderId: Long? = null
    var uniqueId: String? = null
    var orderNumber: String? = null
    var orderTime: Date? = null
    var orderState: Int = 0//  订单状态: 0(待付款)、1(待发货)、2(待收货)、3(取消)、4(完成)
    /**
     * Refund state sits on the order here, and each ExpressOrderGoods line carries its own as
     * well.
     */
    var refundState: Int = 0
    var paymentWay: Int = 0// 支付方式：1、支付宝，2、微信，3、货到付款
    var contacts: String? = null
    var contactWay: String? = null
    var contactAddress: String? = null
    var expressCompany: String? = null
    var expressNo: String? = null
    var message: String? = null
    /**
     * A nullable Int, so freight holds whole amounts only, while actualMoney is a Double.
     */
    var freight: Int? = null// 运费
    var actualMoney: Double? = null// 实付金额
    var commodityCoupons: OrderCoupons? = null
    var invoice: Invoice? = null // 发票
    var userInfo: OrderUserInfo? = null
    var commodityList: List<ExpressOrderGoods>? = null
}
