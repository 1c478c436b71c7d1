/*
 * A withdrawal method the merchant can pick in a list. checkValue is a local flag marked
 * GsonExclude that backs isChecked and setCheck, and the *Str fields are display text kept beside
 * bankName and bankNumber.
 */
package com.mellaro.merchant.android.retail.bean.finance

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude

//提现方式
class Bank : Checkable2 {
    var id: Long = 0
    var type: Int = 0 //2 微信 3 银行卡
    var bankName: String? = null
    var bankNumber: String? = null
    var bankAddr: String? = null
    var cardholder: String? = null
    var bankNameStr: String? = null
    var bankNumberStr: String? = null
    var bankIconStr: String? = null

    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }
}
