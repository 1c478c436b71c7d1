/*
 * One applet category audit record, with first and second level fields, an audit status and a
 * reason.
 */
package com.mellaro.merchant.android.retail.bean.shop

//小程序类目审核
class AppletCategoryAudit {
    var id: String? = null
    var first: String? = null
    var firstClass: String? = null
    var second: String? = null
    var secondClass: String? = null
    var status: Int = 0 //2 未通过
    var reason: String? = null
}
