/*
 * One settlement row: the order number and its order details. Both nested objects default to empty
 * instances, so they are non-null unless parsing sets them to null.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * One settlement serial row (finance/serial/list).
 */
class Banking {
    var orderNo: String? = null
    var orderInfo: OrderInfo = OrderInfo()

    class OrderInfo {
        var status: String? = null
        var orderTime: String? = null
        var actualMoney: String? = null
        var payUserName: String? = null
        var payUserPhone: String? = null
        var orderItem: Order.OrderItem = Order.OrderItem()
    }
}
