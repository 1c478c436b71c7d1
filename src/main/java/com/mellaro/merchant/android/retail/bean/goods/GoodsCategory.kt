/*
 * A goods category that can be checked in a list. position and checkValue are GsonExclude fields
 * kept beside the server data, and checkValue backs Checkable2.
 */
package com.mellaro.merchant.android.retail.bean.goods

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude

/**
 * 商品分类
 */
class GoodsCategory : Checkable2 {
    var id: Long = 0
    var classifyName: String? = null
    var imageUuid: String? = null
    var sort: Int = 0

    @GsonExclude
    var position: Int = 0

    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }
}
