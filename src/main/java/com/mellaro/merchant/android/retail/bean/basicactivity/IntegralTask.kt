/*
 * A points task that a selection list can tick. KeyedCheckable reads its checked state from
 * checkValue, its key from id, and its enabled state as the inverse of disabled.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import com.elmetec.live.common.adapter.KeyedCheckable

//积分任务
class IntegralTask : KeyedCheckable {
    var id: Long = 0
    var name: String? = null
    var icon: String? = null
    var score: Int = 0
    var limit: Int = 0 //每日次数，0 不限
    var disabled: Boolean = false
    var disableReason: String? = null

    /** true for a task the shop has already chosen. */
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }

    /**
     * Tasks are told apart by id, which is what integral/task/choice takes.
     */
    override fun getCheckKey(): String {
        return id.toString()
    }

    /**
     * The key always comes from id, so a key set from outside is dropped.
     */
    override fun setCheckKey(key: String?) {
    }

    override fun isEnable(): Boolean {
        // Reports false for a disabled task, whatever disableReason holds.
        return !disabled
    }
}
