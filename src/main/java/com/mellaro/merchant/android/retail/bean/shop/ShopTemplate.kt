/*
 * A shop template choice: id, name and preview image URL.
 */
package com.mellaro.merchant.android.retail.bean.shop

//店铺模板
class ShopTemplate {
    var id: Long = 0
    var name: String? = null
    var imgUrl: String? = null
}
