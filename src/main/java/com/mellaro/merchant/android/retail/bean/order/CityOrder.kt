/*
 * Same-city delivery order: buyer contact, payment, reject reason, money, coupon, invoice, user
 * info and its goods lines, extending MutiType like those lines.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.bean.Invoice
import com.mellaro.merchant.android.retail.bean.MutiType
import java.util.Date

//同城订单
class CityOrder : MutiType() {
    var citywideOrderId: Long? = null
    var uniqueId: String? = null
    var orderNumber: String? = null
    var orderTime: Date? = null
    var orderState: Int = 0
    var paymentWay: Int = 0
    var contacts: String? = null
    var contactWay: String? = null
    var contactAddress: String? = null
    var expressCompany: String? = null
    var expressNo: String? = null
    var message: String? = null
    /**
     * Only this order type, of those shown, carries a reject reason.
     */
    var rejectReason: String? = null
    /**
     * A nullable Double, so a missing amount reads as null rather than 0.
     */
    var actualMoney: Double? = null
    var commodityCoupons: OrderCoupons? = null
    var invoice: Invoice? = null
    var userInfo: OrderUserInfo? = null
    var commodityList: List<CityOrderGoods>? = null
}
