/*
 * Holds one month's visitor record and derives two display strings on read: a shortened visitor
 * count, and a label of day of month plus weekday.
 */
package com.mellaro.merchant.android.retail.bean.member

import android.text.TextUtils
import com.elmetec.live.common.util.DateUtils
import java.util.Calendar
import java.util.Date

class VisitorMonth() {
    var addTime: Date? = null
    var total = 0 //访问数量

    // Formatted on every call from the current total; the result is not cached
    var totalStr: String? = null
        get() {
            var totalStr = field
            if (totalStr == null) {
                // An assigned non-null value wins; otherwise, with one decimal, 999 stays "999",
                // 1234 becomes "1.2k+" and 25000 becomes "2.5w+".
                if (total < 1000) {
                    totalStr = total.toString()
                } else if (total in 1000..9999) {
                    var value = total / 1000f
                    totalStr = "${String.format("%.1f", value)}k+"
                } else {
                    var value = total / 10000f
                    totalStr = "${String.format("%.1f", value)}w+"
                }
            }
            return totalStr
        }

    var dayAndWeak: String? = null
        get() {
            // Once built, the label is kept in field, so later changes to addTime do not show.
            if (!TextUtils.isEmpty(field)) {
                return field!!
            }
            // A missing date yields an empty string that is not stored, so the next read tries
            // again.
            if (addTime == null) {
                return ""
            }
            var calendar = Calendar.getInstance()
            calendar.time = addTime
            field =
                "${calendar.get(Calendar.DAY_OF_MONTH)} ${DateUtils.getChineseWeekday(addTime)}"

            return field!!
        }

}
