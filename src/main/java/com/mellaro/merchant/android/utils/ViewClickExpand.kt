/*
 * Throttles clicks by storing two values in each View's tags: an interval and the time of the last
 * accepted click. shouldAcceptClick compares the current time with that stored time.
 * ThrottledClickListener and clickWithTrigger both route clicks through it, while click applies no
 * throttling.
 */
package com.mellaro.merchant.android.utils

import android.view.View

/**
 * 扩展点击事件
 * 限制重复点击操作的
 */
interface ThrottledClickListener : View.OnClickListener {
    /**
     * 通过点击间隔检查后回调，代替 onClick()
     */
    fun onThrottledClick(v: View)

    /** 限制重复点击事件*/
    override fun onClick(v: View?) {
        /** 根据时间范围判断是否允许点击 */
        if (v != null && shouldAcceptClick(v)) {
            onThrottledClick(v)
        }
    }
}

/**
 * 点击事件
 *
 */
fun <T : View> T.click(block: (T) -> Unit) {
    this.setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        block(it as T)
    }
}

private fun <T : View> shouldAcceptClick(view: T): Boolean {
    val nowTime = System.currentTimeMillis()
    val interval = view.getClickInterval()
    // With the default 600 ms interval, a click at 1000 after one accepted at 500 is rejected. A
    // click at 1100 is accepted and becomes the new last time. The -601 default lets the first
    // click pass.
    return if (nowTime - view.getLastClickTime() >= interval) {
        view.setLastClickTime(nowTime)
        true
    } else {
        false
    }
}

/** 带点击间隔限制的点击事件 */
fun <T : View> T.clickWithTrigger(interval: Long = 2000, block: (T) -> Unit) {
    // The interval is stored on the view, so it also applies if a ThrottledClickListener is set
    // later.
    this.setClickInterval(interval)
    this.setOnClickListener { view ->
        if (shouldAcceptClick(this)) {
            @Suppress("UNCHECKED_CAST")
            block(view as T)
        }
    }
}

/** 获取 View 关联的点击间隔 */
private fun <T : View> T.getClickInterval(): Long {
    return if (getTag(1123461123) != null) {
        getTag(1123461123) as Long
    } else {
        600
    }
}


private fun <T : View> T.getLastClickTime(): Long {
    return if (getTag(1123460103) != null) {
        getTag(1123460103) as Long
    } else {
        -601
    }
}


private fun <T : View> T.setClickInterval(interval: Long) {
    setTag(1123461123, interval)
}


private fun <T : View> T.setLastClickTime(time: Long) {
    setTag(1123460103, time)
}


/** 将事件间隔与 View 实例关联 */
fun <T : View> T.withClickInterval(interval: Long = 600): T {
    setClickInterval(interval)
    return this
}
