/*
 * SKU in a seckill, group-buy or rebate activity, with original price, activity price and
 * quantity, checkable in lists and Serializable.
 */
package com.mellaro.merchant.android.retail.bean.seckill

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude
import java.io.Serializable

//活动商品规格
class ActiveGoodsSku : Serializable, Checkable2 {
    var skuId: Long? = null
    var commodityId: Long? = null
    var skuName: String? = null
    var imageUrl: String? = null
    var price: Double = 0.0 //原价
    var livePrice: Double = 0.0 //活动价
    var number: Int = 0 //数量
    var isDelect: Int = 0

    /**
     * Local list position, apart from the server fields.
     */
    @GsonExclude
    var position: Int = 0

    /**
     * Local check state that starts false; only setCheck changes it.
     */
    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }

    /** The goods editors show their SKU list as "[name, name]". */
    override fun toString(): String = skuName ?: ""
}
