/*
 * One WeChat group: id, name, QR code image, description and last update time as text.
 */
package com.mellaro.merchant.android.retail.bean.wechat

//微信群
class WechatGroupBean {
    var wechatGroupId: String? = null
    var wechatGroupName: String? = null
    var wechatGroupQrcode: String? = null
    var describes: String? = null
    var updateTime: String? = null
}
