/*
 * Fills a title, an input field and two buttons from the constructor arguments when the popup is
 * created. The cancel button only dismisses. The confirm button checks the text, hands it to
 * callback and then dismisses.
 */
package com.mellaro.merchant.android.retail.shop.home

import android.content.Context
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.elmetec.live.common.util.ToastUtil
import com.lxj.xpopup.core.CenterPopupView
import com.mellaro.merchant.android.retail.R

/**
 * Centre popup that edits one text field: title, the current content, a hint, a length cap and
 * the input type. callback gets the entered text when it is confirmed; empty text shows the hint
 * as a toast and keeps the popup open.
 */
class InputDigPop(
    context: Context,
    private val title: String,
    private val content: String?,
    private val hint: String,
    private val maxLen: Int,
    private val inputType: Int,
    private val callback: (String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_shop_input
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = title
        val etInput = findViewById<EditText>(R.id.etInput)
        etInput.inputType = inputType
        // The length filter is set before setText, so initial content longer than maxLen is cut to
        // maxLen characters too.
        etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))
        etInput.hint = hint
        etInput.setText(content)
        findViewById<Button>(R.id.btn_negative).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_positive).setOnClickListener {
            val text = etInput.text.toString()
            // Only a zero-length string is rejected; text made of spaces counts as entered.
            if (text.isEmpty()) {
                ToastUtil.show(hint)
                return@setOnClickListener
            }
            // The callback runs before dismiss, so it still sees the popup's state while the popup
            // is open.
            callback(text)
            dismiss()
        }
    }
}
