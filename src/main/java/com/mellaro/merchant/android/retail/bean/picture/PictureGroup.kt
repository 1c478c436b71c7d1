/*
 * Picture group with id, name and sort order, plus a local position.
 */
package com.mellaro.merchant.android.retail.bean.picture

import com.elmetec.live.common.json.gson.GsonExclude

/**
 * 图片分组
 */
class PictureGroup {
    var groupId: Long = 0
    var groupName: String? = null
    var sort: Int = 0

    @GsonExclude
    var position: Int = 0

    /**
     * The spinner of groups shows this text.
     */
    override fun toString(): String {
        // A null name shows as the text "null".
        return groupName.toString()
    }
}
