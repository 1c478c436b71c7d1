/*
 * Contract for menu items, each exposing the text used to display it.
 */
package com.mellaro.merchant.android.bean

/**
 * 选单Item，需要提供{@link #getName()}方法以作为显示依据
 */
interface ConditionItem {
    fun getName(): String
}
