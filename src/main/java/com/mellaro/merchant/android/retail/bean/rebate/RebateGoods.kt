/*
 * Product offered in a rebate activity: the repository goods fields plus a price, a warehouse
 * classify id and the SKUs taking part, all Serializable.
 */
package com.mellaro.merchant.android.retail.bean.rebate

import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import java.io.Serializable

//活动商品
class RebateGoods : Serializable {
    /**
     * Nullable, unlike the 0 default in ReopsotoryGoods, so a product not yet set reads as null.
     */
    var commodityId: Long? = null
    var commodityName: String? = null
    var thumbnail: String? = null
    var price: Double? = null
    var commodityClassifyId: Long = 0
    var classifyName: String? = null
    var commodityWarehouseClassifyId: Long? = null
    var labels: String? = null
    var preferences: String? = null //GoodsParam 的 JSON 数组
    var imageUuid: String? = null
    var descripUuid: String? = null
    var carouselImages: List<Picture>? = null
    var detailImages: List<Picture>? = null
    var carouselFileIds: List<Long>? = null
    var detailFileIds: List<Long>? = null
    /**
     * SKU rows of the shared ActiveGoodsSku type.
     */
    var skuList: List<ActiveGoodsSku>? = null
}
