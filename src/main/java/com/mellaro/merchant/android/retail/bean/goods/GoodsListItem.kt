/*
 * One row of a goods list that a multi-select can track: checkValue backs the checked state, id
 * gives the key, and every item reports enabled. dropUrl and checkValue are marked GsonExclude, as
 * local values beside the server fields.
 */
package com.mellaro.merchant.android.retail.bean.goods

import com.elmetec.live.common.adapter.KeyedCheckable
import com.elmetec.live.common.json.gson.GsonExclude

//商品列表项
class GoodsListItem : KeyedCheckable {
    var id: Long = 0
    var commodityName: String? = null
    var thumbnail: String? = null
    var labels: String? = null //逗号分隔的标签
    var showPrice: String? = null
    var volume: Int = 0 //销量
    var isShelves: Int = 0 //1 上架
    var isPromotion: Int = 0
    var isDistribution: Int = 0
    var recommend: Int = 0
    var activityType: Int? = null
    var orderTemplate: String? = null //配送方式：1 物流 2 同城 3 自提
    var tempSku: GoodsSku? = null

    @GsonExclude
    var dropUrl: String? = null

    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }

    /**
     * Goods are told apart by id.
     */
    override fun getCheckKey(): String {
        return id.toString()
    }

    /**
     * The key always derives from id, so a key passed in is ignored.
     */
    override fun setCheckKey(key: String?) {
    }

    override fun isEnable(): Boolean {
        // Always true, so no goods row is disabled.
        return true
    }
}
