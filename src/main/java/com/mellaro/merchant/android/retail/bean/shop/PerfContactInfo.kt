/*
 * Contact person step of the onboarding data: name, ID number, mobile and email, keyed by
 * businessCode.
 */
package com.mellaro.merchant.android.retail.bean.shop

//联系人信息
class PerfContactInfo {
    var businessCode: String? = null
    var contactName: String? = null
    var contactIdNumber: String? = null
    var mobilePhone: String? = null
    var contactEmail: String? = null
}
