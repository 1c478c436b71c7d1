/*
 * A null bankName shows as the text null wherever toString is used.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * A bank branch offered for the settlement account (step 4); the spinner shows its name.
 */
class BranchBank {
    var bankName: String? = null

    override fun toString(): String = bankName.toString()
}
