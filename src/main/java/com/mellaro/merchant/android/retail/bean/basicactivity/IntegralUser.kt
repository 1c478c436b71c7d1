/*
 * One user's points entry: the running total, the points of this entry and their source, plus
 * userId, nickname and headimgurl.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

//积分用户
class IntegralUser {
    var userId: Long = 0
    var nickname: String? = null
    var headimgurl: String? = null
    var integralTotal: Int = 0 //积分总数
    var newTime: String? = null
    var score: Int = 0 //本次积分
    var sourceStr: String? = null //积分来源
    var addTimeIos: String? = null
}
