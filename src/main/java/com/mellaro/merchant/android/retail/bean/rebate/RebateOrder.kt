/*
 * Rebate order: buyer contact, shipping, money, rebate amount and the one product in
 * commodityInfo.
 */
package com.mellaro.merchant.android.retail.bean.rebate

import com.mellaro.merchant.android.retail.bean.seckill.ActiveOrderGoods

//邀三退一订单
class RebateOrder {
    var orderNumber: String? = null
    var orderTime: String? = null
    var orderState: Int = 0
    var completionTime: String? = null
    var contacts: String? = null
    var contactWay: String? = null
    var contactAddress: String? = null
    var expressCompany: String? = null
    var expressNo: String? = null
    var message: String? = null
    /**
     * Money fields are String, so any arithmetic needs a parse first.
     */
    var paymentMoney: String? = null
    var actualMoney: String? = null
    var earnings: String? = null //返利金额
    var commodityInfo: ActiveOrderGoods? = null
}
