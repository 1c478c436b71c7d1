/*
 * The shop's points settings: whether they are on, the reset cycle, the counts of tasks and gifts
 * set up, and addTime and endTime as text.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

//积分设置
class IntegralSetting {
    var status: Int = 0 //1 已开启
    var resetCycle: Int = 0 //积分清零周期，0 不清零
    var cycleValue: Int = 0
    var taskCount: Int = 0 //已设置的任务数
    var presentCount: Int = 0 //已设置的礼品数
    var addTime: String? = null
    var endTime: String? = null
}
