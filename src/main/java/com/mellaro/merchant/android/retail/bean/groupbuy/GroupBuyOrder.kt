/*
 * Group-buy order as listed for the merchant: buyer contact, shipping, money, join status and the
 * one product in commodityInfo.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

import com.mellaro.merchant.android.retail.bean.seckill.ActiveOrderGoods

//拼团订单
class GroupBuyOrder {
    var orderNumber: String? = null
    var orderTime: String? = null
    var orderType: Int = 0
    var orderState: Int = 0
    var joinStatus: Int = 0 //拼团状态
    var completionTime: String? = null
    var payerNickName: String? = null
    var contacts: String? = null
    var contactWay: String? = null
    var contactAddress: String? = null
    var expressCompany: String? = null
    var expressNo: String? = null
    var message: String? = null
    /**
     * Money fields are String here, unlike the Double amounts of CityOrder, so any arithmetic
     * needs a parse first.
     */
    var actualMoney: String? = null
    var paymentMoney: String? = null
    var commodityInfo: ActiveOrderGoods? = null
}
