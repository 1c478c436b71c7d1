/*
 * Pairs a recommender's user figures with its dealer, and both parts start as empty objects.
 * saleMoney is kept as a string starting at "0", and RecommenderApply reuses UserInfo.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * A recommender of the supplier with the dealer that recruited it (supplier/user/list).
 */
class Recommender {
    var userInfo: UserInfo = UserInfo()
    var dealerInfo: DealerInfo.Dealer = DealerInfo.Dealer()

    class UserInfo {
        var nickName: String? = null
        var headImgUrl: String? = null
        var phone: String? = null
        var userCount: Int = 0
        var promotionUserCount: Int = 0
        var saleMoney: String = "0"
    }
}
