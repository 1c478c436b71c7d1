/*
 * Holds one auction as the list answer gives it, with helpers that turn status, isSuccess and
 * timeUnit into display text.
 */
package com.mellaro.merchant.android.auction.bean

/**
 * A row of auction/list.
 */
class Auction {
    var auctionId: String? = null
    var auctionNo: String? = null
    var auctionItemName: String? = null
    var description: String? = null
    var httpAddress: String? = null
    var price: String? = null
    var startingPrice: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var qualifications: String? = null
    var bond: String? = null
    var isDeposit: Int? = null
    /** 1 not started, 2 running, 3 ended. */
    var status: Int = 0
    /** 2 when the auction closed with a winner. */
    var isSuccess: Int = 0
    /** Set after the winner was reminded to pay. */
    var isRemind: Boolean = false
    /** The winner's nickname. */
    var nickName: String? = null
    /** 1 minutes, 2 hours, 3 days. */
    var timeUnit: Int = 0

    /**
     * Statuses 1 to 3 get a label; any other value, including the default 0, gives an empty
     * string.
     */
    fun statusStr(): String {
        return when (status) {
            1 -> "未开始"
            2 -> "进行中"
            3 -> "已结束"
            else -> ""
        }
    }

    fun successStr(): String {
        // Only 2 counts as sold; every other value, 0 included, gives the unsold label.
        return if (isSuccess == 2) "已成交" else "流拍"
    }

    fun timeUnitStr(): String {
        // Follows the same pattern as statusStr: units 1 to 3 get a label, and anything else gives
        // an empty string.
        return when (timeUnit) {
            1 -> "分钟"
            2 -> "小时"
            3 -> "天"
            else -> ""
        }
    }
}
