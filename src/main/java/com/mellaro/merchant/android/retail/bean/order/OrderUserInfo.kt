/*
 * Ordering user's nickname and an optional member level name.
 */
package com.mellaro.merchant.android.retail.bean.order

//下单用户
class OrderUserInfo {
    var nickname: String? = null
    var memberLevelInfo: MemberLevelInfo? = null

    class MemberLevelInfo {
        var name: String? = null //会员等级名称
    }
}
