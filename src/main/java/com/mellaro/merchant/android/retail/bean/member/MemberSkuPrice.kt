/*
 * Price of one SKU for one member level, with the activity price and commission in a non-null
 * nested holder.
 */
package com.mellaro.merchant.android.retail.bean.member

//会员等级sku价格
class MemberSkuPrice {
    var levelName: String? = null
    var price: Double = 0.0
    var xsMemberPriceInfo: XsMemberPriceInfo = XsMemberPriceInfo()

    class XsMemberPriceInfo {
        var activityPrice: Double? = null
        var commission: Double? = null
    }
}
