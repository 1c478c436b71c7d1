/*
 * Plain holder of the merchant's auction amounts; any amount the answer leaves out stays 0.0.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * The merchant's auction money, from financial/info.
 */
class AuctionFinance {
    var balance: Double = 0.0
    var hasBalance: Double = 0.0
    var totalMoney: Double = 0.0
    var toDayMoney: Double = 0.0
    var money: Double = 0.0
    var serviceCharge: Double = 0.0
}
