/*
 * The goods data used to share one item: id, name, description and thumbnail.
 */
package com.mellaro.merchant.android.retail.bean.goods

//分享的商品
class GoodsShare {
    var id: Long = 0
    var commodityName: String? = null
    var description: String? = null
    var thumbnail: String? = null
}
