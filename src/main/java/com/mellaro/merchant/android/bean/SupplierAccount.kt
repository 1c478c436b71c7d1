/*
 * Serializable account of the logged-in supplier, with two nested holders: its addresses and the
 * state of its WeChat-Pay merchant application. The address list starts empty rather than null, so
 * callers can iterate it without a null check.
 */
package com.mellaro.merchant.android.bean

import java.io.Serializable

/**
 * The logged-in supplier (AccountManager.getSupplierAccount).
 */
class SupplierAccount : Serializable {
    var token: String? = null
    var supplierId: String? = null
    var supplierName: String? = null
    var supplierLogo: String? = null
    var contactNumber: String? = null
    var merchantId: Long = 0
    var supplierAddressList: ArrayList<SupplierAddress> = arrayListOf()

    /**
     * One address of the supplier; scope "refund" marks the return address.
     */
    class SupplierAddress : Serializable {
        var scope: String? = null
        var contacts: String? = null
        var contactNumber: String? = null
        var province: String? = null
        var city: String? = null
        var area: String? = null
        var address: String? = null
        var contactAddress: String? = null
    }

    /**
     * State of the WeChat-Pay merchant application: applymentState (7 done, 3/8 failed), the
     * finished steps in completeInfo ("1,2,3"), completeStatus 2 when all are filled.
     */
    class MerchantApplyInfo : Serializable {
        var applymentState: Int = 0
        var applymentStateMsg: String? = null
        /**
         * Defaults to an empty string rather than null, so splitting it on commas needs no null
         * check.
         */
        var completeInfo: String = ""
        var completeStatus: Int = 0
    }
}
