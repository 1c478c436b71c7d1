/*
 * Holds one auction item with its prices and picture lists; because it is Serializable, it can be
 * put whole into an Intent or Bundle.
 */
package com.mellaro.merchant.android.auction.bean

import java.io.Serializable

/**
 * An auction item (拍品) as the list and detail answers give it.
 */
class AuctionGoods : Serializable {
    var auctionItemId: String? = null
    var auctionItemName: String? = null
    var description: String? = null
    var price: Double = 0.0
    var startingPrice: Double = 0.0
    /** Three comma-separated price steps, e.g. "5,10,20". */
    var priceRange: String? = null
    /** Thumbnail address. */
    var httpAddress: String? = null
    /**
     * Both picture lists may be null when the answer leaves them out.
     */
    var carouselImageUrls: MutableList<AuctionPicture>? = null
    var detailImageUrls: MutableList<AuctionPicture>? = null
}
