/*
 * Holds one goods entry from a supplier listing and plugs it into the shared check adapter. Its
 * check key is commodityId, while setCheck and setCheckKey do nothing and isChecked always returns
 * false, so the item never records a selection itself.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.adapter.CheckHelper
import com.elmetec.live.common.adapter.MutiCheck
import java.io.Serializable

class GoodsItem : Checkable2, MutiCheck, Serializable {


    val thumbnail = ""

    // 活动总库存
    val totalStock = 0

    val commodityId = ""
    // 商品名称
    val commodityName: String? = null
    var status = 0
    val activityStatus = 0

    override fun setCheckKey(s: String?) = Unit

    /**
     * commodityId is already a String, so an empty id gives an empty key.
     */
    override fun getCheckKey(): String = commodityId.toString()

    override fun setCheck(isCheck: Boolean) = Unit

    override fun isChecked(): Boolean = false

    override fun isEnable() = CheckHelper.isSelectable(this)

    val showPrice: String? = null

    val volume = 0

    val showAward: String? = null
    val showCommission: String? = null

}
