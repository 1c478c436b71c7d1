/*
 * Browse count and join count for group buys.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

//拼团用户统计
class GroupBuyUserData {
    var browseCount: Int = 0
    var joinCount: Int = 0
}
