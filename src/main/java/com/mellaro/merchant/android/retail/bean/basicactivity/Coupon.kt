/*
 * One coupon; deduct and discount are nullable, so either may be absent, and couponType tells
 * which applies.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import java.util.Date

//优惠券
class Coupon {
    var id: Long = 0
    var couponName: String? = null
    var couponType: Int = 0 //3 折扣券
    var couponTypeStr: String? = null
    var deduct: Double? = null //抵扣金额
    var discount: Double? = null //折扣
    var endTime: Date? = null
    var state: Int? = null
    var stateStr: String? = null
}
