/*
 * A dealer record with nested contact details and optional statistics. The nested classes are
 * Serializable as well, so that a whole DealerInfo can be serialized.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import java.io.Serializable

/**
 * A dealer of the supplier with its recruit authorization and statistics.
 */
class DealerInfo : Serializable {
    var dealerId: String = ""
    var recruitAuthStatus: Int = 0
    var expirationDate: String? = null
    var dealer: Dealer = Dealer()
    var dealerUserStatistics: Statistics? = null

    class Dealer : Serializable {
        var nickName: String? = null
        var contactWay: String? = null
        var headImgUrl: String? = null
    }

    class Statistics : Serializable {
        var totalUserCount: Int = 0
        var tjcount: Int = 0
        var btcount: Int = 0
        var totalOrderMoney: String? = null
    }

    /**
     * A dealer without a nickname shows as an empty string wherever toString is used.
     */
    override fun toString(): String = dealer.nickName ?: ""
}
