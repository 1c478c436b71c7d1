/*
 * An industry category the user picks from a checkable list, with id, name and image plus a check
 * flag kept on the client.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.elmetec.live.common.adapter.Checkable2
import com.elmetec.live.common.json.gson.GsonExclude

//行业类目
class MerchantCate : Checkable2 {
    var marchantTypeId: Long = 0
    var businessName: String? = null
    var industryImage: String? = null

    /**
     * Marked GsonExclude because the check flag is list state on the client, not category data.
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
