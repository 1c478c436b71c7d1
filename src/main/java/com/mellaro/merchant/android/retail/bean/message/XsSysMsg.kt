/*
 * System message: the read flag sits on the outer object and the notice itself in XsNotify, which
 * may be null.
 */
package com.mellaro.merchant.android.retail.bean.message

import java.util.Date

//系统消息
class XsSysMsg {
    var id: Long? = null
    var isRead: Int = 0 //0 未读
    var xsNotify: XsNotify? = null

    class XsNotify {
        var title: String? = null
        var content: String? = null
        var imageUrl: String? = null
        var snapshotText: String? = null //详情链接
        var addTime: Date? = null
    }
}
