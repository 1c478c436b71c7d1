/*
 * The withdrawal screen's data: the balance as text and a nullable bank.
 */
package com.mellaro.merchant.android.retail.bean.finance

//提现信息
class CashInfo {
    var balance: String? = null //可提现余额
    var bank: Bank? = null
}
