/*
 * Holds one auction's settings, sent to save and filled in by the detail answer, with the item
 * nested in auctionItemVO.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * An auction as auction/detail answers it and auction/save1 takes it.
 */
class AuctionReq {
    var auctionId: String? = null
    var auctionItemId: String? = null
    var merchantId: Long? = null
    var startTime: String? = null
    var duration: Int = 0
    /** 1 minutes, 2 hours, 3 days. */
    var timeUnit: Int = 1
    /** Checked qualification codes, comma-separated, e.g. "1,3". */
    var qualifications: String? = null
    /** 0 no deposit, 1 deposit of bond yuan. */
    var isDeposit: Int = 0
    var bond: Double = 0.0
    /** Delay per bid: seconds for unit 1, minutes otherwise; 0 when off. */
    var timeCycle: Int = 0
    /**
     * Carries the auctioned item as the detail answer nests it; it is null until set.
     */
    var auctionItemVO: AuctionGoods? = null
}
