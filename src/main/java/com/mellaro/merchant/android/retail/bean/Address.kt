/*
 * Address bean with place names, contact details and integer delete and default flags. Nullable
 * fields start as null, except shippingId, which starts as 0; ids start at zero.
 */
package com.mellaro.merchant.android.retail.bean

import com.mellaro.merchant.android.bean.BaseBean

class Address: BaseBean() {
    val id: Long = 0
    val shippingId: Long ?= 0
    val userId: Long = 0
    val addTime: String ?= null
    val provincesName: String ?= null
    val cityName: String ?= null
    val areaName: String ?= null
    val address: String ?= null
    val contacts: String ?= null
    val contactWay: String ?= null
    val isDelete: Int = 0//是否删除
    val isDefault: Int = 0//是否默认
}
