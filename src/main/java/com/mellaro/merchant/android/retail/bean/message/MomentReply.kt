/*
 * Describes one reply on a moment as a MutiType item whose fields are filled from JSON and are
 * read-only outside the class. Replies nest through subsetReply, and the counts at the end are
 * derived from that list.
 */
package com.mellaro.merchant.android.retail.bean.message

import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.retail.bean.MutiType

import java.util.Date

class MomentReply : MutiType() {
    val nickname: String = ""

    /**
     * Gson fills this from either the "reportId" or the "replyId" key.
     */
    @SerializedName(value = "reportId", alternate = ["replyId"])
    var reportId: Long = 0L
        get() = field
        private set
    var userId: Long = 0L
        get() = field
        private set
    var userName: String? = null
        get() = field
        private set
    var headimgurl: String? = null
        get() = field
        private set
    var parentInfo: ShopAccount? = null
        get() = field
        private set
    var content: String? = null
        get() = field
        private set
    var userReplyName: String? = null
        get() = field
        private set
    var addTime: Date? = null
        get() = field
        private set
    var subsetReply: List<MomentReply>? = null
        get() = field
        private set

    var replyOne: Int = 0
        private set

    val subReplyCount: Int
        get() = subsetReply?.size ?: 0

    /**
     * Counts this reply plus its direct children only, not deeper levels; e.g. three entries in
     * subsetReply give 4, and a null list gives 1.
     */
    val replyCount: Int
        get() = subReplyCount + 1
}
