/*
 * Holds one activity prize as a Serializable bean. Setting either redeem time string also parses
 * it into epoch milliseconds, and the lazy getters parse it again later while the stored value is
 * still 0.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import android.text.TextUtils
import com.elmetec.live.common.json.gson.GsonExclude
import com.elmetec.live.common.util.DateUtils
import java.io.Serializable

/**
 * 活动奖品
 */
class ActivePrize : Serializable {
    @GsonExclude
    var isAdd = false
    var prizeName: String? = null
    var level = 0
    var prizeImage: String? = null
    var redeemStartTime: String? = null
        set(value) {
            field = value
            // If the string fails to parse, timeStartMils keeps its previous value, so an
            // unparsable string set after a valid one leaves the old milliseconds in place.
            DateUtils.parseWithFormat(value, DateUtils.dateTimeMinuteFormat.get())?.time?.let {
                timeStartMils = it
            }
        }
    var redeemEndTime: String? = null
        set(value) {
            field = value
            DateUtils.parseWithFormat(value, DateUtils.dateTimeMinuteFormat.get())?.time?.let {
                timeEndMils = it
            }
        }
    var prizeNumber = 0
    var luckyGameId = 0
    var serviceTel: String? = null
    var redeemAddr: String? = null
    var operateHint: String? = null
        get() = field ?: "凭券联系现场工作人员兑奖"
    var redeemNotice: String? = null
        get() = field ?: "凭券联系现场工作人员兑奖"

    /**
     * Zero means the time has not been parsed yet; startTimeMiss and endTimeMiss retry while it is
     * 0 and the string is non-empty.
     */
    var timeStartMils: Long = 0
    var timeEndMils: Long = 0

    /**
     * Appends the prize-level suffix to the number, e.g. level 1 gives "1等奖" and level 0 gives
     * "0等奖".
     */
    fun getLevelStr(): String {
        return "${level}等奖"
    }

    // 未解析过时按兑奖开始时间懒解析
    val startTimeMiss: Long
        get() {
            if (timeStartMils == 0L && !TextUtils.isEmpty(redeemStartTime)) {
                DateUtils.parseWithFormat(redeemStartTime, DateUtils.dateTimeMinuteFormat.get())?.time?.let {
                    timeStartMils = it
                }
            }
            return timeStartMils
        }
    val endTimeMiss: Long
        get() {
            if (timeEndMils == 0L && !TextUtils.isEmpty(redeemEndTime)) {
                DateUtils.parseWithFormat(redeemEndTime, DateUtils.dateTimeMinuteFormat.get())?.time?.let {
                    timeEndMils = it
                }
            }
            return timeEndMils
        }
}
