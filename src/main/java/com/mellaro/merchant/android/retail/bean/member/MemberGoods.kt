/*
 * Product in the member goods list with normal and member price strings.
 */
package com.mellaro.merchant.android.retail.bean.member

//会员商品
class MemberGoods {
    var commodityId: Long = 0
    var commodityName: String? = null
    var thumbnail: String? = null
    var showPrice: String? = null
    var showMemberPrice: String? = null //会员价
    var activityType: Int = 0 //2 会员活动商品
    var memberActivity: Int = 0

    /**
     * Returns the raw Int, not a Boolean, so callers compare it with a value themselves.
     */
    fun isMemberActivity(): Int = memberActivity
}
