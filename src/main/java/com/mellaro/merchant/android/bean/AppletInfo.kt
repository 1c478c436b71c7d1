/*
 * Serializable, so it can be stored along with ShopAccount. status is 0 and every string is null
 * until set.
 */
package com.mellaro.merchant.android.bean

import java.io.Serializable

/**
 * The shop's WeChat mini program (weChat/getAppletInfo, ShopAccount.wxApplet).
 */
class AppletInfo : Serializable {
    var appId: String? = null
    var appletName: String? = null
    var appletLogo: String? = null
    var originalId: String? = null
    var qrCodeUrl: String? = null
    var currentVersion: String? = null
    var status: Int = 0
}
