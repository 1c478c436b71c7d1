/*
 * A staff sub-account with login, contact and post fields; Serializable so it can be passed in an
 * Intent extra.
 */
package com.mellaro.merchant.android.retail.bean.shop

import java.io.Serializable

//子账号
class SubAccount : Serializable {
    var userId: Int? = null
    var userName: String? = null
    var loginName: String? = null
    var nickName: String? = null
    var password: String? = null
    var phone: String? = null
    var postId: Int? = null
    var postName: String? = null
}
