/*
 * Single-method callback that delivers one Int result to its implementer.
 */
package com.mellaro.merchant.android.retail.supplier.widget

interface IntCallback {
    fun onIntResult(value: Int)
}
