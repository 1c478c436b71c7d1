/*
 * Refund record that reuses Order.OrderItem for the returned goods. refundStatus is an integer
 * that RefundListAdp turns into status text and uses to choose which action buttons show.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * An after-sales refund of a supplier order (order/refund/list).
 */
class Refund {
    var refundNo: String = ""
    var orderNumber: String? = null
    var createTime: String? = null
    var nickName: String? = null
    var phoneNumber: String? = null
    var expressCompany: String? = null
    var expressNumber: String? = null
    var refundMoney: String? = null
    var refundReason: String? = null
    var refundStatus: Int = 0
    var orderItem: Order.OrderItem = Order.OrderItem()
}
