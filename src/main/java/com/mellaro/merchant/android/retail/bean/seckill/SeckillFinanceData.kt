/*
 * Seckill finance totals: order count and six money sums held as Double.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//秒杀财务
class SeckillFinanceData {
    var orderCount: Int = 0
    var salesMoney: Double = 0.0
    var incomeMoney: Double = 0.0
    var refundMoney: Double = 0.0
    var serviceCharge: Double = 0.0
    var payPlatformFeeMoney: Double = 0.0
    var earnings: Double = 0.0
}
