/*
 * Dictionary tag for goods that a multi-check list can select. The check state lives only in
 * checkValue and starts false, and the list tells tags apart by the key built from dict_value.
 */
package com.mellaro.merchant.android.retail.bean.goods

import com.elmetec.live.common.adapter.MutiCheck
import com.elmetec.live.common.json.gson.GsonExclude

/**
 * 商品标签（字典项）
 */
class GoodsTag : MutiCheck {
    var dict_label: String? = null
    var dict_value: String? = null

    @GsonExclude
    var checkValue: Boolean = false

    /**
     * The key is the dictionary value, so two tags with one value share a key.
     */
    override fun getCheckKey(): String {
        // A null dict_value gives the key "null", since Kotlin's toString on null returns that
        // text.
        return dict_value.toString()
    }

    /**
     * The key always comes from dict_value, so a key passed in here is ignored.
     */
    override fun setCheckKey(key: String?) {
    }

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }
}
