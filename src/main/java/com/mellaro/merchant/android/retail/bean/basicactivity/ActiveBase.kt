/*
 * Holds the shared fields of one activity step, along with millisecond copies of its start and end
 * times. Setting startTime or endTime parses the string with the minute-level date-time format and
 * stores the result in timeStartMils or timeEndMils. startTimeMiss and endTimeMiss parse lazily
 * while the stored value is still 0, which covers strings that were assigned without going through
 * the setters.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import android.text.TextUtils
import com.elmetec.live.common.util.DateUtils
import java.io.Serializable
import java.util.Date

/**
 *  (活动步骤  基类)
 */

class ActiveBase : Serializable {

    var activityId: Long? = null
        private set
    var marchantId: Long = 0
    var templateTag: String? = null
    var templateId = 0
    var classifyTag: String? = null
    var activityExplain: String? = null
    var participatoryArea: String? = null
    var title: String? = null
    var startTime: String? = null
        set(value) {
            field = value
            // If parsing yields null, timeStartMils keeps its previous value, so assigning an
            // unparsable string does not clear it.
            val parseWithFormat = DateUtils.parseWithFormat(value, DateUtils.dateTimeMinuteFormat.get()!!)
            parseWithFormat?.let {
                timeStartMils = it.time
            }
        }

    var endTime: String? = null
        set(value) {
            field = value
            // This reads endTime back after the field is assigned, so it parses the new value; a
            // null result leaves timeEndMils unchanged.
            val parseWithFormat = DateUtils.parseWithFormat(endTime, DateUtils.dateTimeMinuteFormat.get()!!)
            parseWithFormat?.let {
                timeEndMils = it.time
            }
        }
    var isLimitRegion = 0
    var isLimitNumber = 0
    var peopleNumber = 0
    var isShowPeople = 0
    var isFansExclusive = 0

    /**
     * A value of 0 means the time has not been parsed yet; a time that parses to exactly 0 is
     * parsed again on every read.
     */
    var timeStartMils : Long = 0

    val startTimeMiss : Long
        get(){
            // Example: startTime holds a string and timeStartMils is 0, so the first read parses
            // and caches the millis, and later reads return the cache. If startTime is empty or
            // unparsable, the getter returns 0.
            if (timeStartMils == 0.toLong() && !TextUtils.isEmpty(startTime)) {
                val parseWithFormat = DateUtils.parseWithFormat(startTime, DateUtils.dateTimeMinuteFormat.get()!!)
                parseWithFormat?.let {
                    timeStartMils = it.time
                }
            }
            return timeStartMils
        }
    var timeEndMils : Long = 0
    val endTimeMiss : Long
        get(){
            // This is the same lazy parse as startTimeMiss, applied to endTime and timeEndMils.
            if (timeEndMils == 0.toLong() && !TextUtils.isEmpty(endTime)) {
                val parseWithFormat = DateUtils.parseWithFormat(endTime, DateUtils.dateTimeMinuteFormat.get()!!)
                parseWithFormat?.let {
                    timeEndMils = it.time
                }
            }
            return timeEndMils
        }


}
