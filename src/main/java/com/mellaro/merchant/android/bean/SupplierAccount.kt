package com.mellaro.merchant.android.bean

import java.io.Serializable

/**
 * The logged-in supplier (AccountManager.getSupplierAccount).
 */
class SupplierAccount : Serializable {
    var token: String? = null
    var supplierId: Long = 0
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
}
