/*
 * Dialog that collects one line of text, capped at 30 characters by an input filter, and accepts
 * confirmation only when the text is non-empty.
 */
package com.mellaro.merchant.android.common

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.R
import kotlinx.android.synthetic.main.dialog_input.*

class DialogInput(builder: DialogBuilder<String>?) : DialogCom<String>(builder) {

    public override fun getContentViewId(): Int {
        return R.layout.dialog_input
    }

    override fun initView(view: View?) {
        super.initView(view)
        etInput.filters = arrayOf(InputFilter.LengthFilter(30))
    }

    override fun checkPositive(): Boolean {
        val input = etInput.text.toString()
        if (TextUtils.isEmpty(input)) {
            showToast("请输入")
            return false
        }
        // Stored only after the empty check, so rejected input never replaces data.
        data = input
        return super.checkPositive()
    }

}
