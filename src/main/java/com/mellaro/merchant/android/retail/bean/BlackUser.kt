/*
 * One blacklisted user as listed: id, nickname and headimgurl.
 */
package com.mellaro.merchant.android.retail.bean

//黑名单用户
class BlackUser {
    var id: Long = 0
    var nickname: String? = null
    var headimgurl: String? = null
}
