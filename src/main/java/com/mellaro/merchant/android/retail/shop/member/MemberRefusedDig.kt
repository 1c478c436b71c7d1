/*
 * Dialog that collects a rejection reason as its string result, capped at ten characters, and
 * refuses to confirm while the field is empty.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class MemberRefusedDig(builder: DialogBuilder<String>?) : DialogCom<String>(builder) {

    override fun initView(view: View?) {
        super.initView(view)
        // The layout must contain etReason, otherwise the non-null assertion throws here.
        this.view?.findViewById<EditText>(R.id.etReason)!!.hint = "请输入拒绝理由"
        this.view?.findViewById<EditText>(R.id.etReason)!!.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(10))
    }

    override fun checkPositive(): Boolean {
        val string =
            view?.findViewById<EditText>(R.id.etReason)!!.text.toString()
        // Only zero-length text is blocked; whitespace-only input passes and becomes the dialog
        // data before the base confirm check runs.
        if (TextUtils.isEmpty(string)) {
            showToast("请输入拒绝理由")
            return false
        }
        data = string
        return super.checkPositive()
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_order_reject_content
    }
}
