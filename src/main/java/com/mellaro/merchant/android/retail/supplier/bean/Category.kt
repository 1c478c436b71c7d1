/*
 * A category that can be ticked in a list. toString gives its name for display.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.elmetec.live.common.adapter.Checkable2
import java.io.Serializable

/**
 * A shop category of the supplier (also a platform category in the three-level pick).
 */
class Category : Checkable2, Serializable {
    var categoryId: Long? = 0
    var categoryName: String = ""
    var imageUrl: String? = null
    var sort: Int = 0
    /**
     * Transient fields are skipped by Java serialization and by Gson, so a restored copy starts at
     * position 0 and unchecked.
     */
    @Transient
    var position: Int = 0
    @Transient
    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setCheck(check: Boolean) {
        checked = check
    }

    override fun toString(): String = categoryName
}
