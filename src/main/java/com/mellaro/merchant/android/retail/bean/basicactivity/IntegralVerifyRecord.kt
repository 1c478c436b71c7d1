/*
 * Plain holder for one verification record; all fields are nullable Strings, and only ticketNo and
 * prizeName can be reassigned from outside.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

/**
 * 积分接口核销记录
 */
class IntegralVerifyRecord {
    var flags: String? = null
        private set

    /** 兑换码 */
    var ticketNo: String? = null

    /** 规格 */
    var prizeName: String? = null

    /** 核销码 */
    var prizeNumber: String? = null
        private set

    /** 图片 */
    var thumb: String? = null
        private set

    /** 使用时间 */
    var verificationTimeIos: String? = null
        private set

    /** 兑换状态 */
    var money: String? = null
        private set

}
