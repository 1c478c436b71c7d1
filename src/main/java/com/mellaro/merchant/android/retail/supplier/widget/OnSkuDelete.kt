/*
 * As a fun interface, it can be given as a Kotlin lambda.
 */
package com.mellaro.merchant.android.retail.supplier.widget

/**
 * Delete tap on a SKU row, with the row's position.
 */
fun interface OnSkuDelete {
    fun onDelete(position: Int)
}
