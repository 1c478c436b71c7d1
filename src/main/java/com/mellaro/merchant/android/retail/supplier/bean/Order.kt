/*
 * Order record whose nested OrderItem and UserAddress start as empty objects, so screens can read
 * them without null checks. The two address functions and calculateSurplusTime format its fields
 * for display.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import java.util.Date

/**
 * A supplier order (order/list).
 */
class Order {
    var orderNumber: String = ""
    var orderState: Int = 0
    var orderTime: Date? = null
    var completionTime: Date? = null
    var actualMoney: String = ""
    var payUserName: String = ""
    var payUserPhone: String? = null
    var message: String? = null
    var saleUserName: String? = null
    var expressCompany: String? = null
    var expressNo: String? = null
    /** Seconds left before the order is shipped automatically (to send) or closed (completed). */
    var surplusTime: Long? = null
    var orderItem: OrderItem = OrderItem()
    var userAddress: UserAddress = UserAddress()

    /**
     * The time left as "剩余x天x小时", empty when the backend gave none.
     */
    fun calculateSurplusTime(): String {
        // Null, zero or negative gives an empty string. For 90061 seconds: 90061 / 86400 = 1 day,
        // 90061 % 86400 = 3661, and 3661 / 3600 = 1 hour, so minutes and seconds are dropped.
        val s = surplusTime ?: return ""
        if (s <= 0) return ""
        return "剩余${s / 86400}天${s % 86400 / 3600}小时"
    }

    class OrderItem {
        var commodityImage: String? = null
        var commodityName: String = ""
        var skuName: String = ""
        var amount: Int = 0
        var originalCommission: String? = null
        var refundStatus: Int = 0
    }

    class UserAddress {
        var contacts: String = ""
        var contactNumber: String = ""
        var province: String? = null
        var city: String? = null
        var area: String? = null
        var address: String? = null

        /**
         * Skips null parts and joins the rest without separators, so province and address alone
         * still read as one string.
         */
        fun detailAddressNoUser(): String = listOfNotNull(province, city, area, address).joinToString("")

        fun detailAddress(): String = "$contacts $contactNumber ${detailAddressNoUser()}"
    }
}
