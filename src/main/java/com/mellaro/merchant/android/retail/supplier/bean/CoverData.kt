/*
 * A poster URL with a tick state that is not serialized, so every loaded cover starts unchecked.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.elmetec.live.common.adapter.Checkable2

/**
 * A poster background of the warehouse.
 */
class CoverData : Checkable2 {
    var posterUrl: String? = null
    @Transient
    private var checked = false

    override fun isChecked(): Boolean = checked
    override fun setCheck(check: Boolean) {
        checked = check
    }
}
