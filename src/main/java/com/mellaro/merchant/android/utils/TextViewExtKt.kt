/*
 * Adds lambda shortcuts on TextView, EditText and View. Each text-change helper registers a new
 * TextWatcher that forwards just one of its three callbacks. The value getters turn the current
 * text into a number or string, with a zero fallback. The visibility and focus helpers each set a
 * single state.
 */
package com.mellaro.merchant.android.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

/** 显示的内容变化回调 */
fun TextView.addAfterTextChangedListener(listener: (Editable?) -> Unit) {
    // Each call adds another watcher, and earlier ones stay registered.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            listener.invoke(p0)
        }

        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
        }
    })
}

/** 设置显示内容前回调 */
fun TextView.addBeforeTextChangedListener(listener: (p0: CharSequence?, p1: Int, p2: Int, p3: Int) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
            // The lambda's last three arguments receive start, count and after, in that order.
            listener.invoke(p0, start, count, after)
        }

        override fun afterTextChanged(p0: Editable?) {
        }
    })
}

/**监听内容改变后将会回调 */
fun TextView.addOnTextChangedListener(listener: (p0: CharSequence?, p1: Int, p2: Int, p3: Int) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
            // Here they receive start, before and count.
            listener.invoke(p0, start, before, count)
        }

        override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(p0: Editable?) {
        }
    })
}

fun EditText.clearEditText() {
    setText("")
}

fun TextView.clearText() {
    setText("")
}

fun TextView.getFloatValue(): Float {
    if (this.text.isNotEmpty()) {
        // Unparsable text falls back to 0F: "12.5" gives 12.5F, "abc" gives 0F.
        return this.text.toString().toFloatOrNull() ?: 0F
    }
    return 0F
}

fun TextView.getIntValue(): Int {
    if (this.text.isNotEmpty()) {
        // toIntOrNull rejects decimals and values beyond Int range, so "3.0" and "3000000000" both
        // give 0.
        return this.text.toString().toIntOrNull() ?: 0
    }
    return 0
}

fun TextView.getLongValue(): Long {
    if (this.text.isNotEmpty()) {
        // A Long accepts "3000000000", which the Int getter turns into 0.
        return this.text.toString().toLongOrNull() ?: 0L
    }
    return 0L
}

fun TextView.getTextOrEmpty(): String {
    if (this.text.isNotEmpty()) {
        return this.text.toString()
    }
    return ""
}

/** 设置 View 显示 */
fun View.showView() {
    visibility = View.VISIBLE
}

/** 设置 View 隐藏 */
fun View.hideView() {
    // GONE also frees the layout space, unlike makeInvisible.
    visibility = View.GONE
}

/** 控件设备不可见，但是占用原来的位置 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** 是否可获取焦点，可获取焦点后就回主动请求焦点 */
fun EditText.setFocusableWithRequest(value: Boolean) {
    isFocusable = value
    // Both flags are set so focus also works in touch mode, and focus is requested only when
    // enabling.
    isFocusableInTouchMode = value
    if (value) {
        requestFocus()
    }
}
