/*
 * Holds one rebate activity's data, and getStateStr maps its numeric state to a display label.
 */
package com.mellaro.merchant.android.retail.bean.rebate

class RebateActivity {
    var activityId: Long = 0
    var title: String? = null
        get() = field?: "邀三退一"
    var activityTimeScope: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var coverImage: String? = null
    var orderTemplate: String? = null
    var activityExplain: String? = null
    var orderCount = 0
    var orderPeople = 0
    var activityBody: RebateActivityBody = RebateActivityBody()
    var state: Int = 0
    var orderMoney: String? = ""
    var earnings: String? = ""

    /**
     * States 0 through 3 each map to a label, and any other value gives an empty string.
     */
    fun getStateStr(): String {
        return when (state) {
            0 -> "待发布"
            1 -> "未开始"
            2 -> "进行中"
            3 -> "已结束"
            else -> ""
        }
    }
}
