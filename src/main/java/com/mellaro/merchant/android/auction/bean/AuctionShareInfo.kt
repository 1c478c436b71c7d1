/*
 * A plain holder for one auction's share card: the item name, the image address, three price
 * strings, and the subscribe count, compete count and status, which all default to 0.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * One auction's share card, from auction/shareAuctionInfo.
 */
class AuctionShareInfo {
    var auctionItemName: String? = null
    var httpAddress: String? = null
    var price: String? = null
    var startingPrice: String? = null
    var maxPrice: String? = null
    var subscribe: Int = 0
    var countCompete: Int = 0
    var status: Int = 0
}
