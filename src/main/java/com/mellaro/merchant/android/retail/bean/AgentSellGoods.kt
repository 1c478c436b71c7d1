/*
 * One row of the distribution goods list, with both prices kept as the server's text rather than
 * as numbers.
 */
package com.mellaro.merchant.android.retail.bean

//分销商品
class AgentSellGoods {
    var commodityName: String? = null
    var thumbnail: String? = null
    var itemText: String? = null
    var originalPrice: String? = null
    var servantsPrice: String? = null //佣金
}
