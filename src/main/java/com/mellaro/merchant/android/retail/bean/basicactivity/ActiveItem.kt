/*
 * Holds one activity's data and derives two display values from it. preViewUrl fills the
 * UrlConstants.activityUrlPre format with the signed-in shop's merchant id, this activity's id and
 * the lowercased classify and template tags. stateStr maps state to a status label.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.constant.UrlConstants
import java.util.Locale

class ActiveItem {
    /**未发布（0） 未开始（1）  进行中（2） 已结束（3）*/
    var state = 0
    var optType = 0

    var startTime: String? = null
    var endTime: String? = null

    var isShowPeople = 0
    var title: String? = null
    var activityId: Long = 0
        private set

    /**活动说明*/
    var activityExplain: String? = null

    var isLimitNumber = 0

    /**参与人数*/
    var peopleNumber = 0

    var icon: String = ""

    /**奖品配置*/
    var prizeSnapshot: String? = null

    /**限定参与人群*/
    var participants: String? = null

    var isFansExclusive = 0
    var isLimitRegion = 0

    /**参与地区*/
    var participatoryArea: String? = null
    /**
     * Declared val with a null start and never assigned in this class; preViewUrl passes it
     * through FormatUtil.safeText before lowercasing.
     */
    val classifyTag: String? = null
    var marchantId = 0
    var templateId = 0

    var templateTag: String? = null

    var position = 0

    /**
     * Takes an Int and widens it to Long; the property's own setter is private, so this is the
     * public way to set the id.
     */
    fun setActivityId(activityId: Int) {
        this.activityId = activityId.toLong()
    }

    /**
     * Rebuilt on every read, so it follows the current account and tags.
     */
    val preViewUrl: String
        get() = String.format(
            UrlConstants.activityUrlPre,
            AccountManager.getInstance().shopAccount.marchantId,
            activityId,
            FormatUtil.safeText(classifyTag).lowercase(Locale.getDefault()),
            FormatUtil.safeText(templateTag).lowercase(Locale.getDefault())
        )

    companion object {
        var optTypePub = 0
        var optTypeEdit = 1
        var optTypePreview = 2
        var optTypeClose = 3
        var optTypeRank = 4
        var optTypeDel = 5
        var optTypeUpdate = 6
        var optTypeShare = 7
    }

    val stateStr: String
        get() {
            // Any state outside 0 to 3 keeps this default, so state 5 yields 未发布.
            var stateStr = "未发布"
            when (state) {
                0 -> stateStr = "未发布"
                1 -> stateStr = "未开始"
                2 -> stateStr = "进行中"
                3 -> stateStr = "已结束"
            }
            return stateStr
        }
}
