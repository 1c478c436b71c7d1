/*
 * A serializable holder for the bound WeChat profile. All three fields stay null until an answer
 * sets them.
 */
package com.mellaro.merchant.android.bean

import java.io.Serializable

/**
 * The WeChat account bound to the merchant for cash withdrawal (企业工商信息 on the account).
 */
class AuthInfo : Serializable {
    var headImgUrl: String? = null
    var nickName: String? = null
    var openId: String? = null
}
