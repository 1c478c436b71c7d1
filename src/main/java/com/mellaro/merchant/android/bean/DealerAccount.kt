/*
 * Serializable account bean in which some getters reshape stored values when read, and isDealer
 * depends on whether employeeId is set.
 */
package com.mellaro.merchant.android.bean

import java.io.Serializable

class DealerAccount : Serializable {
//    nickName	String	用户名
//    phoneNumber	String	电话
//    expirationTime		过期时间
//    regionAddr	String	地址
//    headImgUrl	String	头像路径

    var token: String? = null
    var jwt: String? = null
    /**
     * Reads fall back to phoneNumber when no nickname is stored.
     */
    var nickName: String? = null
        get() = field ?: phoneNumber
    var state: Int = 0
    var dealerId: String? = null
        /**
         * These ids can be assigned only from inside this class.
         */
        private set
    var employeeId: String? = null
        private set
    var phoneNumber: String? = null
    var status: Int = 1
    var business = 1
    var regionAddr: String? = null
    var headImgUrl: String? = null
    val level = 1
    var createTime: String? = null
        get() = if (field.isNullOrEmpty()) "" else field!!.split(" ")[0]
    var inviteCode: String? = null
    /**
     * Trimmed the same way as createTime.
     */
    var expirationTime: String? = null
        get() = if (field.isNullOrEmpty()) "" else field!!.split(" ")[0]
    var expirationDay = 0
    var authentication = false
    var bindBankCard = false

    /**
     * @return true是经销商
     * false是业务员
     */
    val isDealer: Boolean
        get() = employeeId.isNullOrEmpty()
}
