/*
 * Home-page notice: title, text and detail link.
 */
package com.mellaro.merchant.android.retail.bean.home

//公告
class Notify {
    var title: String? = null
    var content: String? = null
    var snapshotText: String? = null //详情链接
}
