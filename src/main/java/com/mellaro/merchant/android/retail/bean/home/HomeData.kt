/*
 * Home page payload: pending count and items, the notice, newbie tasks and per-template activity
 * sales.
 */
package com.mellaro.merchant.android.retail.bean.home

//首页数据
class HomeData {
    var remindTotal: Int = 0 //待办总数
    var todoList: List<Todo>? = null
    var notify: Notify? = null
    var newHandTask: List<NewHandTask>? = null
    var activityData: List<ActivityData>? = null

    //新手任务
    class NewHandTask {
        /**
         * Each task is told apart by taskCode, and its progress is an Int status.
         */
        var taskCode: String? = null
        var status: Int = 0
    }

    //活动数据
    class ActivityData {
        /**
         * Sales money, order count and activity count are grouped under one templateTag.
         */
        var templateTag: String? = null
        var salesMoney: Double = 0.0
        var orderCount: Int = 0
        var activityCount: Int = 0
    }
}
