/*
 * Shop info step: name, brief, industry category, business model, opening hours and chosen skin,
 * each id kept beside its display name.
 */
package com.mellaro.merchant.android.retail.bean.shop

//店铺信息
class PerfShopInfo {
    var businessCode: String? = null
    var nickName: String? = null
    var brief: String? = null
    var marchantTypeId: String? = null
    var marchantTypeName: String? = null
    var mainBusinessModel: Int = 0
    var openingTime: String? = null
    var closingTime: String? = null
    var skinId: Int = 0
    var skinName: String? = null
}
