/*
 * Member level in a checkable list: level order, upgrade threshold, fixed flag and discount, plus
 * a local check flag.
 */
package com.mellaro.merchant.android.retail.bean.member

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude

//会员等级
class MemberRank : Checkable2 {
    var id: Long = 0
    var name: String? = null
    var level: Int = 0
    var threshold: Int = 0 //升级门槛
    var fixed: Int = 0 //1 不可升级
    /**
     * A Double as given; nothing here scales or checks its range.
     */
    var discount: Double = 0.0 //折扣

    /**
     * Starts false; only setCheck changes it.
     */
    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }
}
