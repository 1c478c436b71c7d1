/*
 * Community notice text with its time and publish state.
 */
package com.mellaro.merchant.android.retail.bean.message

//社区公告
class Notice {
    var id: Long? = null
    var content: String? = null
    var addTime: String? = null
    var state: Int = 0 //1 已发布
}
