package com.mellaro.merchant.android.retail.bean.shop

//小程序类目审核详情
class AppletCategoryAuditDetail {
    var firstClass: String? = null
    var secondClass: String? = null
    var certicates: List<AppletCategoryQula>? = null
}
