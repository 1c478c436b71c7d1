/*
 * Coupon deduction on an order; it is null until an amount is given.
 */
package com.mellaro.merchant.android.retail.bean.order

//订单使用的优惠券
class OrderCoupons {
    var deduct: Double? = null //优惠券抵扣金额
}
