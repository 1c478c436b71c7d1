/*
 * Not a fun interface, so Kotlin callers pass an object rather than a lambda.
 */
package com.mellaro.merchant.android.retail.widget

/**
 * A row editor (GoodsSkuLayout, ActiveGoodsSkuLayout, ParamLayout) asks its list to delete the row
 * at position.
 */
interface OnSkuDelete {
    fun onDelete(position: Int)
}
