/*
 * A qualification entry that pairs a key and a value with the picture's url.
 */
package com.mellaro.merchant.android.retail.bean.shop

//小程序类目资质
class AppletCategoryQula {
    var key: String? = null //资质名称
    var value: String? = null //mediaId
    var url: String? = null
}
