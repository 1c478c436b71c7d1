package com.mellaro.merchant.android.retail.bean.home

class Todo {
    val id: Int = 0
    val state: String? = null
    val type: Int = 0
    val title: String? = null
    val content: String? = null
    val shfwTotal: Int = 0
    val updateTime: String? = null
    val addTime: String? = null

    var lastTag: Boolean = false
    val xsTodoListList: List<Todo>? = null

    var categoryMenuImg: String? = null
    var categoryMenuName: String? = null
}
