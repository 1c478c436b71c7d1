/*
 * Product from the goods repository, carrying its classification, labels, parameters and images;
 * it is Serializable as a whole.
 */
package com.mellaro.merchant.android.retail.bean.goods

import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.Serializable

//商品库商品
class ReopsotoryGoods : Serializable {
    /**
     * commodityId and commodityClassifyId start at 0, not null, so an absent id reads as 0.
     */
    var commodityId: Long = 0
    var commodityName: String? = null
    var thumbnail: String? = null
    var commodityClassifyId: Long = 0
    var classifyName: String? = null
    var labels: String? = null
    var preferences: String? = null //GoodsParam 的 JSON 数组
    var imageUuid: String? = null
    var descripUuid: String? = null
    /**
     * Images come both as Picture lists and as file id lists, and nothing here keeps the two in
     * step.
     */
    var carouselImages: List<Picture>? = null
    var detailImages: List<Picture>? = null
    var carouselFileIds: List<Long>? = null
    var detailFileIds: List<Long>? = null
}
