/*
 * Self-pickup order: arrival time, reserved phone, auto-verify flag, money, coupon, invoice, user
 * info and its goods lines, extending MutiType.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.bean.Invoice
import com.mellaro.merchant.android.retail.bean.MutiType

//自提订单
class SelfPickOrder : MutiType() {
    var uniqueId: String? = null
    var orderNumber: String? = null
    var orderState: Int = 0
    var paymentWay: Int = 0
    var arriveTime: String? = null //到店时间
    var reservedPhone: String? = null //预留电话
    /**
     * A nullable Int, so an unset value stays apart from 0.
     */
    var autoVerification: Int? = null// 自动核销
    var message: String? = null
    var actualMoney: Double? = null
    var commodityCoupons: OrderCoupons? = null
    var invoice: Invoice? = null
    var userInfo: OrderUserInfo? = null
    var commodityList: List<SelfPickOrderGoods>? = null
}
