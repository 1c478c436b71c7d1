/*
 * Message category row: latest title and content, icon, time, unread count and the notifyType key.
 */
package com.mellaro.merchant.android.retail.bean.message

import java.util.Date

//消息分类
class MessageType {
    var title: String? = null
    var content: String? = null
    var notifyIcon: String? = null
    var addTime: Date? = null
    var unReadCount: Int = 0
    var notifyType: String? = null
}
