/*
 * One winning record of an activity: who won, which prize and when, all as text.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

//活动中奖记录
class ActiveAward {
    var nickName: String? = null
    var prizeName: String? = null
    var winTime: String? = null
}
