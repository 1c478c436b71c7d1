package com.mellaro.merchant.android.retail.bean.basicactivity

import com.elmetec.live.common.adapter.KeyedCheckable
import com.elmetec.live.common.json.gson.GsonExclude

//积分任务
class IntegralTask : KeyedCheckable {
    var name: String? = null
    var icon: String? = null
    var score: Int = 0
    var limit: Int = 0 //每日次数，0 不限
    var disabled: Boolean = false
    var disableReason: String? = null

    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }

    /**
     * Tasks are told apart by name.
     */
    override fun getCheckKey(): String {
        return name.toString()
    }

    override fun setCheckKey(key: String?) {
    }

    override fun isEnable(): Boolean {
        return !disabled
    }
}
