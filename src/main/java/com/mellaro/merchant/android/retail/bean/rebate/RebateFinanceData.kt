/*
 * Rebate finance totals: the same sums as the group-buy totals, plus earnings.
 */
package com.mellaro.merchant.android.retail.bean.rebate

//邀三退一财务
class RebateFinanceData {
    var orderCount: Int = 0
    var salesMoney: Double = 0.0
    var incomeMoney: Double = 0.0
    var refundMoney: Double = 0.0
    var serviceCharge: Double = 0.0
    var payPlatformFeeMoney: Double = 0.0
    var earnings: Double = 0.0
}
