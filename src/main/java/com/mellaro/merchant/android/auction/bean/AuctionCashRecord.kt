/*
 * Holds one withdrawal; stateStr gives the label for states 0, 1 and 2, and an empty string for
 * any other state.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * A withdrawal record from deposit/list.
 */
class AuctionCashRecord {
    var addTime: String? = null
    var money: Double = 0.0
    var state: Int = 0

    fun stateStr(): String {
        return when (state) {
            0 -> "审核中"
            1 -> "已到账"
            2 -> "已驳回"
            else -> ""
        }
    }
}
