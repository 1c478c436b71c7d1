/*
 * Every field is nullable. The freight template appears both as an id and as a full object, and
 * the category appears as both a first-level pair and a third-level pair of id and name.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * A supplier goods item as read by commodity/detail and sent to commodity/add.
 */
class GoodsInfo {
    var commodityId: String? = null
    var commodityName: String? = null
    var describes: String? = null
    var thumbnail: String? = null
    var fileList: MutableList<Picture>? = null
    var categoryId: Long? = null
    var categoryName: String? = null
    var categoryThreeId: Long? = null
    var categoryThreeName: String? = null
    var commoditySku: List<GoodsSku>? = null
    var freightTemplateId: String? = null
    var freightTemplate: Freight? = null
    var groupId: String? = null
}
