package com.mellaro.merchant.android.retail.bean.shop

//经营信息
class PerfBusinessInfo {
    var businessCode: String? = null
    var merchantShortName: String? = null
    var servicePhone: String? = null
    var qualificationType: String? = null
    var bizAddressCode: String? = null
}
