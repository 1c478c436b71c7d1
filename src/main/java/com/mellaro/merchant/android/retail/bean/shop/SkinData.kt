/*
 * A shop skin shown in a single-choice list; checkValue holds that choice on the client and is
 * kept out of JSON.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude

//店铺皮肤
class SkinData : Checkable2 {
    var skinId: Int = 0
    var skinName: String? = null
    var skinDesc: String? = null
    var skinImage: String? = null

    @GsonExclude
    var checkValue: Boolean = false

    override fun isChecked(): Boolean {
        return checkValue
    }

    /**
     * The Checkable2 adapter calls this to mark or clear the row.
     */
    override fun setCheck(check: Boolean) {
        checkValue = check
    }
}
