/*
 * The settlement bank account step of the onboarding data, tied to the other steps by
 * businessCode.
 */
package com.mellaro.merchant.android.retail.bean.shop

//结算账户
class PerfBankAccount {
    var businessCode: String? = null
    /**
     * The companion constants below give the two type values.
     */
    var bankAccountType: String? = null
    var accountName: String? = null
    var accountBank: String? = null
    var accountNumber: String? = null
    var bankName: String? = null //开户支行
    var bankAddress: String? = null
    var bankAddressCode: String? = null

    companion object {
        const val BANK_ACCOUNT_TYPE_CORPORATE = "BANK_ACCOUNT_TYPE_CORPORATE" //对公
        const val BANK_ACCOUNT_TYPE_PERSONAL = "BANK_ACCOUNT_TYPE_PERSONAL" //对私
    }
}
