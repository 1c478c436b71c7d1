/*
 * Holds one branch bank's name.
 */
package com.mellaro.merchant.android.retail.bean.shop

//开户支行
class BranchBank {
    var bankName: String? = null

    override fun toString(): String {
        // The name is the text a list or spinner shows; a null name becomes the text "null".
        return bankName.toString()
    }
}
