/*
 * Time and status text of one shipment tracking step.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * One track point of a shipment.
 */
class ExpressInfo {
    var trackTime: String? = null
    var trackStatus: String? = null
}
