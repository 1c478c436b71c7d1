/*
 * Two counters for a seckill: how many users browsed it and how many joined it.
 */
package com.mellaro.merchant.android.retail.bean.seckill

//秒杀用户统计
class SeckillUserData {
    var browseCount: Int = 0
    var joinCount: Int = 0
}
