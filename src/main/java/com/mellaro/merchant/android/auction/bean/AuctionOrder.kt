/*
 * Holds one auction order with its shipping and refund details.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * An auction order from order/list.
 */
class AuctionOrder {
    /**
     * Defaults to an empty string, unlike the nullable fields.
     */
    var orderNo: String = ""
    /** 1 to ship, 2 shipped, 3 done, 10 after-sale. */
    var status: Int = 0
    var refundStatus: Int = 0
    var auctionItemName: String? = null
    var httpAddress: String? = null
    var price: String? = null
    var nickName: String? = null
    var addTime: String? = null
    var mailName: String? = null
    var mailOrderNo: String? = null
    var refuseReason: String? = null
}
