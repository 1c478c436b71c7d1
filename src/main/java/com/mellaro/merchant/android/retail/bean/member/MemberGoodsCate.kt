/*
 * Member goods category in a checkable list. The check state lives only in checkValue and starts
 * unchecked, and only setCheck changes it.
 */
package com.mellaro.merchant.android.retail.bean.member

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude

//会员商品分类
class MemberGoodsCate : Checkable2 {
    var id: Long = 0
    var classifyName: String? = null

    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    override fun setCheck(check: Boolean) {
        checkValue = check
    }
}
