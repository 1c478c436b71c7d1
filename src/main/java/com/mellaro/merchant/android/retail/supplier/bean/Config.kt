/*
 * Holds the auto-audit switch and its conditions. They are stored as JSON in conf and read back as
 * an ordered map through confMap.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.elmetec.live.common.adapter.KeyedCheckable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The supplier's auto-audit setting: [conf] is the JSON of [confMap] (condition key -> count).
 */
class Config {
    var enable: Boolean = false
    var conf: String? = null
    var type: String? = null
    var confMap: LinkedHashMap<String, Int>? = null
        get() = field ?: conf?.let {
            runCatching { Gson().fromJson<LinkedHashMap<String, Int>>(it, object : TypeToken<LinkedHashMap<String, Int>>() {}.type) }.getOrNull()
        }

    /**
     * One condition of the platform's dictionary, ticked with a count.
     */
    class ConfigCondition : KeyedCheckable {
        var dictValue: String = ""
        var dictLabel: String? = null
        var dictValueNum: Int = 0
        var isSelect: Boolean = false

        override fun isChecked(): Boolean = isSelect
        override fun setCheck(check: Boolean) {
            isSelect = check
        }
        /**
         * The check key is always dictValue; setCheckKey ignores its argument, and every condition
         * reports itself enabled.
         */
        override fun getCheckKey(): String = dictValue
        override fun setCheckKey(key: String?) {}
        override fun isEnable(): Boolean = true
    }
}
