/*
 * User in a rebate activity, with referral order count and earnings.
 */
package com.mellaro.merchant.android.retail.bean.rebate

//邀三退一用户
class RebateUser {
    var nickName: String? = null
    var headImgUrl: String? = null
    var orderCount: Int = 0 //推荐订单数
    var earnings: String? = null
}
