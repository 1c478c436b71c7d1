/*
 * Progress of one group: product, group size, join status, time left and the members.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

//拼团进度
class GroupBuyStatus {
    var sendOrderNo: String? = null
    var commodityName: String? = null
    var thumbnail: String? = null
    var showPrice: String? = null
    var groupOfNumber: Int = 0
    var joinStatus: Int = 0 //1 拼团中
    /**
     * Seconds left, e.g. 3661 is 1 h 1 min 1 s.
     */
    var residueSecond: Long = 0 //剩余秒数
    var headers: List<String>? = null //成员头像
    /**
     * Starts as an empty list rather than null.
     */
    var userList: List<GroupBuyUser> = ArrayList()
}
