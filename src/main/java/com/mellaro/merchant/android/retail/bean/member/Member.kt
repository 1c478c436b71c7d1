/*
 * Store member with level name, points and address.
 */
package com.mellaro.merchant.android.retail.bean.member

//会员
class Member {
    var id: Long = 0
    var name: String? = null
    var headImgUrl: String? = null
    var phone: String? = null
    var levelName: String? = null
    var integral: Int = 0
    var addressDetail: String? = null
}
