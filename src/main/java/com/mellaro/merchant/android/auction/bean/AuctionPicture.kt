/*
 * Adapts an uploaded picture to NineGridItem.
 */
package com.mellaro.merchant.android.auction.bean

import com.elmetec.live.common.widget.ninegird.NineGridItem

/**
 * An uploaded auction picture: httpAddress is shown, diskAddres is what files/deleteFile takes.
 * The nine-grid shows each item's toString() as its image address.
 */
class AuctionPicture : NineGridItem() {
    var httpAddress: String? = null
    var diskAddres: String? = null

    override fun getUrl(): String? = httpAddress

    /**
     * getUrl may return null, but toString turns a missing address into an empty string.
     */
    override fun toString(): String = httpAddress ?: ""
}
