/*
 * Group-buy finance totals: one order count and five money sums held as Double.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

//拼团财务
class GroupBuyFinanceData {
    var orderCount: Int = 0
    var salesMoney: Double = 0.0
    var incomeMoney: Double = 0.0
    var refundMoney: Double = 0.0
    var serviceCharge: Double = 0.0
    var payPlatformFeeMoney: Double = 0.0
}
