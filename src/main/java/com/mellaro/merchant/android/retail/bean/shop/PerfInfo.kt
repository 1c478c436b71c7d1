/*
 * Gathers the five onboarding steps under one businessCode; any step not yet filled stays null.
 */
package com.mellaro.merchant.android.retail.bean.shop

//进件资料
class PerfInfo {
    var businessCode: String? = null
    var subjectInfo: PerfSubjectInfo? = null
    var businessInfo: PerfBusinessInfo? = null
    var contactInfo: PerfContactInfo? = null
    var shopInfo: PerfShopInfo? = null
    var bankAccountInfo: PerfBankAccount? = null
}
