/*
 * Totals kept as strings starting at "0", apart from the integer orderCount, so they are shown
 * exactly as the server sent them.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * The finance totals (finance/statistics).
 */
class Statics {
    var orderCount: Int = 0
    var totalMoney: String = "0"
    var commissionIsSettleFalse: String = "0"
    var commissionIsSettleTrue: String = "0"
    var payMoneyIsEndTrue: String = "0"
    var payMoneyIsEndFalse: String = "0"
    var refundMoney: String = "0"
}
