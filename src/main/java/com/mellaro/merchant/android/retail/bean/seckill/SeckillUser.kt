/*
 * Holds one user's row in seckill statistics: profile, phone, order count, amount and paid money
 * as text.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//秒杀用户
class SeckillUser {
    var nickName: String? = null
    var headImgUrl: String? = null
    var phoneNumber: String? = null
    var orderCount: Int = 0
    var amount: Int = 0
    var payMoney: String? = null
}
