/*
 * Holds one SKU as a Serializable record. position is transient, so Java serialization leaves it
 * out and a deserialized copy has 0, while toString shows skuName.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import java.io.Serializable

/**
 * One SKU of a supplier goods item; [delFlag] marks a saved SKU as deleted.
 */
class GoodsSku : Serializable {
    var skuId: String? = null
    var skuName: String = ""
    var price: Double = 0.0
    var commission: Double = 0.0
    var image: String? = null
    var delFlag: Boolean = false
    @Transient
    var position: Int = 0

    override fun toString(): String = skuName
}
