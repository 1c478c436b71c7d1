/*
 * Request body for saving an item; its picture lists use the same AuctionPicture type as the item
 * answer, under the names carouselFile and detailFile.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * The auction item sent to auction/item/save.
 */
class AuctionGoodsReq {
    var auctionItemName: String? = null
    var description: String? = null
    var price: Double = 0.0
    var startingPrice: Double = 0.0
    var carouselFile: List<AuctionPicture>? = null
    var detailFile: List<AuctionPicture>? = null
    var priceRange: String? = null
    var merchantId: Long? = null
}
