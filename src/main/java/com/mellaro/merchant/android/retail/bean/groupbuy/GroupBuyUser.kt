/*
 * User who joined a group buy, with order count, item amount and paid money as String.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

//拼团用户
class GroupBuyUser {
    var nickName: String? = null
    var headImgUrl: String? = null
    var phoneNumber: String? = null
    var orderCount: Int = 0
    var amount: Int = 0
    var payMoney: String? = null
}
