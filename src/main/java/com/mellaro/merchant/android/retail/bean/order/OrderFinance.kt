/*
 * Order income row, with every field kept as String.
 */
package com.mellaro.merchant.android.retail.bean.order

//订单入账
class OrderFinance {
    var commodityName: String? = null
    var amount: String? = null
    var payMoney: String? = null
    var orderTimeStr: String? = null
}
