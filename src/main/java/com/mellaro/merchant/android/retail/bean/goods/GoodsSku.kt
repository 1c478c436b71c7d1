/*
 * A serializable product SKU record that doubles as a Checkable2 list item, with its selection
 * held in checkValue through isChecked and setCheck. The price getter and toString both derive
 * from isPromotion, livePrice and originalPrice, and stockStr formats stock for display.
 */
package com.mellaro.merchant.android.retail.bean.goods

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude
import java.io.Serializable

class GoodsSku : Serializable, Checkable2 {
    @GsonExclude
    var checkValue: Boolean = false
    var id: Long? = null
    var imageUrl: String? = null
    var isDefault: Int = 0
    var isDelect: Int = 0
    @GsonExclude
    var isDistribution: Int = 0
    @GsonExclude
    var isPromotion: Int = 0
    var itemText: String? = null
    var livePrice: Double = 0.0
    @GsonExclude
    var optType: Int = 0
    var originalPrice: Double = 0.0
    @GsonExclude
    var position: Int = 0
    var servantsPrice: Double = 0.0
    var skuId: Long? = null
    var stock: Int = 0

    // 促销中取直播价，否则取原价
    val price: Double
        get() = if (this.isPromotion == 1) livePrice else this.originalPrice

    val thumbnail: String? = null

    var weight: Double = 0.0

    /**
     * Selection state for Checkable2 is kept only in checkValue, which starts unchecked.
     */
    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }

    /**
     * Joins itemText and the derived price with a colon: with itemText "Red", isPromotion 0 and
     * originalPrice 9.9 it yields "Red:9.9", and a null itemText prints as "null".
     */
    override fun toString(): String  {
        return "$itemText:$price"
    }

    // 库存为负数时显示"有货"
    val stockStr: String get() = if (stock >= 0) stock.toString() + "" else "有货"
}
