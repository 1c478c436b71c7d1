/*
 * Store visitor and their visit count; total is an Int here but a String in VisitorCount.
 */
package com.mellaro.merchant.android.retail.bean.member

import java.io.Serializable

//访客
class Visitor : Serializable {
    var id: Long? = null
    var nickName: String? = null
    var headimgurl: String? = null
    var phoneNumber: String? = null
    var createTime: String? = null
    var total: Int = 0 //访问次数
}
