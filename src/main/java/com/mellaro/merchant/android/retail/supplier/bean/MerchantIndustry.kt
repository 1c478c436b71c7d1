/*
 * Industry record that carries its own checked flag for Checkable2 lists. The flag is transient,
 * so it is never serialized, and a new or parsed instance starts unchecked.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.elmetec.live.common.adapter.Checkable2

/**
 * A platform industry of the merchant application (step 1: a first-level one, then its children).
 */
class MerchantIndustry : Checkable2 {
    var industryId: Long = 0
    var industryName: String? = null
    @Transient
    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setCheck(check: Boolean) {
        checked = check
    }
}
