/*
 * One logistics trace point: its time and status text.
 */
package com.mellaro.merchant.android.retail.bean.order

//物流轨迹
class ExpressInfo {
    var time: String? = null
    var status: String? = null
}
