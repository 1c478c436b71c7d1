/*
 * One rebate finance row: order, money, earnings, time and the paying and sending users, all as
 * String.
 */
package com.mellaro.merchant.android.retail.bean.rebate

//邀三退一财务明细
class RebateFinanceDataItem {
    var orderNo: String? = null
    var orderMoney: String? = null
    var earnings: String? = null
    var createTime: String? = null
    var payUserNickName: String? = null
    var sendUserNickName: String? = null
}
