/*
 * Holds one conversation entry as parsed by Gson, with fallbacks for differing JSON keys and
 * missing values; the preview text for the latest message is chosen from two content fields.
 */
package com.mellaro.merchant.android.retail.bean.message

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.elmetec.live.common.util.FormatUtil

import java.util.Date

class Conversation {
    /**
     * Gson fills this from either the "lastContent" or the "content" key.
     */
    @SerializedName(
        value = "lastContent",
        alternate = ["content"]
    )
    var lastContent: String? = null
        get() = field
    private val lastContent1: String? = null
        get() = field
    /**
     * Accepts either key casing; a null value reads back as a fixed placeholder name, so this
     * getter never returns null.
     */
    @SerializedName(value = "nickname", alternate = ["nickName"])
    var nickname: String? = null
        get() = field ?: "青禾用户"
    var headimgurl: String? = null
        get() = field
        set(headimgurl) {
            field = headimgurl
        }
    var unread = 0
        get() = field
        set(unread) {
            field = unread
        }
    val type = 0
    var userId = 0
    var id: Long = -1
        get() = field
        set(id) {
            field = id
        }

    val lastMineOrOtherContent: String?
        get() = when {
            // Example: lastContent empty and lastContent1 "hi" falls to the next branch and yields
            // "hi"; both empty yields the fixed placeholder text.
            TextUtils.isEmpty(lastContent) && TextUtils.isEmpty(lastContent1) -> "暂无消息"
            FormatUtil.isEmptyOrNull(lastContent) -> lastContent1
            else -> lastContent
        }
    var marchantId = 0
    private val addTimeIos: String? = null
    var addTime: Date? = null
        get() = field
}
