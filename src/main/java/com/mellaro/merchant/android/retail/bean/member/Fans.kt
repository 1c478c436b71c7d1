/*
 * Fan profile with nickname, avatar and the phone as phoneNumber and phoneNumberStr.
 */
package com.mellaro.merchant.android.retail.bean.member

//粉丝
class Fans {
    var nickName: String? = null
    var headimgurl: String? = null
    var phoneNumber: String? = null
    var phoneNumberStr: String? = null
}
