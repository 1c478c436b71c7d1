/*
 * Single-method callback that reports a selection as one integer, i.
 */
package com.mellaro.merchant.android.retail.widget

interface RadioSelectListener {
    fun onSelected(i: Int)
}
