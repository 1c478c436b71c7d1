/*
 * Holds one statistic item read from JSON by Gson: a value, a label, a display order, a display
 * mode, a type and a chart flag. It also keeps an in-memory checked state, read and changed
 * through the Checkable2 methods.
 */
package com.mellaro.merchant.android.retail.bean

import com.google.gson.annotations.SerializedName
import com.elmetec.live.common.adapter.Checkable2

/**
 * 大数据实体类
 */
class BigData : Checkable2, Comparable<Int?> {
    /**
     * Gson fills this from either the value or the total key. The setter is private, so code
     * outside the class only reads it.
     */
    @SerializedName(value = "value", alternate = ["total"])
    var data: String? = null
        private set

    /**
     * 排列顺序
     */
    var order = 0
        private set

    /**
     * 展示方式
     */
    var showWay = 0
        private set

    /**
     * 标签
     */
    @SerializedName(value = "title", alternate = ["addTime"])
    val title: String = ""

    /**
     * 大数据类型
     */
    var type = 0
        private set

    /**
     * 是否为图表类型展示
     */
    var isChart = 0
        private set
    /**
     * Selection state that is only changed through setCheck.
     */
    private var isCheck = false
    override fun isChecked(): Boolean {
        return isCheck
    }

    override fun setCheck(check: Boolean) {
        isCheck = check
    }

    override fun compareTo(o: Int?): Int {
        return order
    }
}
