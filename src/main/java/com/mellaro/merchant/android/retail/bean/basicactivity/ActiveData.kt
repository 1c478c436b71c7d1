/*
 * Holds one activity's full settings: base info, prize list and order feedback. Each part starts
 * non-null, so its fields can be set directly, and ActiveData and OrderFeedback are Serializable
 * so the whole object can be passed between screens.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import java.io.Serializable

//活动（基础信息、奖品、下单返奖）
class ActiveData : Serializable {
    var activityBase: ActiveBase = ActiveBase()
    var activityPrizeList: MutableList<ActivePrize> = ArrayList()
    var orderFeedback: OrderFeedback = OrderFeedback()

    //下单返奖设置
    class OrderFeedback : Serializable {
        var timesOfOrder: Int = 0 //每几单
        var totalNumber: Int = 0
        var peopleMaxLuckyNum: Int = 0 //每人最多中奖次数
        var winRate: Double = 0.0 //中奖率（小数）
    }
}
