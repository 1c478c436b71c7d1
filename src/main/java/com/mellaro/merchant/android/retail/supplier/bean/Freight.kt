/*
 * A freight template whose scope, fee type and free-shipping rules are kept as string codes.
 * toString turns them into a single summary line.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.mellaro.merchant.android.bean.Region
import java.io.Serializable

/**
 * A freight template: delivery scope (ALL / INCLUDE / EXCLUDE regions), freight (NONE / UNIFY)
 * and free-shipping conditions (MONEY, INCLUDE_REGION, EXCLUDE_REGION).
 */
class Freight : Serializable {
    var id: String? = null
    var name: String? = null
    var deliveryScope: String = "ALL"
    var deliveryRegion: MutableList<Region>? = null
    var freightType: String = "NONE"
    var freight: Double = 0.0
    var freightFreeCond: MutableList<FreightFreeCond>? = null
    var isDefault: Boolean = false
    var isSysTemplate: Boolean = false

    data class FreightFreeCond(
        var condition: String?,
        var regions: List<Region>?,
        var value: Double?
    ) : Serializable

    /**
     * For ALL scope, UNIFY with freight 5.0 and a MONEY rule of 99.0, the result is
     * 全国配送；统一运费5.0元；满99.0元包邮. Region lists print with the list's own brackets. Any fee type other
     * than UNIFY reads as 包邮, and any condition other than the first two reads as the
     * excluded-region form.
     */
    override fun toString(): String {
        val scope = when (deliveryScope) {
            "INCLUDE" -> "仅配送：$deliveryRegion"
            "EXCLUDE" -> "不配送：$deliveryRegion"
            else -> "全国配送"
        }
        val fee = if (freightType == "UNIFY") "统一运费${freight}元" else "包邮"
        val free = freightFreeCond?.joinToString("，") {
            when (it.condition) {
                "MONEY" -> "满${it.value}元包邮"
                "INCLUDE_REGION" -> "${it.regions}包邮"
                else -> "${it.regions}以外包邮"
            }
        }
        // A null or empty condition list gives "" or null here, and the third part is then left
        // off.
        return if (free.isNullOrEmpty()) "$scope；$fee" else "$scope；$fee；$free"
    }
}
