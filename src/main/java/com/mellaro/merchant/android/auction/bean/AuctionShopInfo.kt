/*
 * A plain holder for the merchant's auction profile. Every field is nullable, including type, so a
 * value the answer leaves out stays null rather than becoming 0.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * The merchant's auction info (marchantInfo/getInfo); saved back whole by marchantInfo/save.
 */
class AuctionShopInfo {
    var merchantId: String? = null
    var merchantName: String? = null
    var merchantTelephone: String? = null
    var wxOpenId: String? = null
    var type: Int? = null
    var merchantAuctionLogo: String? = null
}
