package com.mellaro.merchant.android.auction.bean

/**
 * A row of financial/orderList. No screen reads its fields yet.
 */
class AuctionOrderFinance
