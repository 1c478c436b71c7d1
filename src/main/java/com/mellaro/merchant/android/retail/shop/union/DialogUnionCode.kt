/*
 * Shows a verification-code dialog. The count-down button notifies the callback with "sendMsg" and
 * then starts its countdown. The positive action goes ahead only once the input field is
 * non-empty; it stores the typed code as the dialog's data before the base check runs.
 */
package com.mellaro.merchant.android.retail.shop.union

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.elmetec.live.common.widget.CountDownButton
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class DialogUnionCode(builder: DialogBuilder<String>?) : DialogCom<String>(builder) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_union_code
    }

    override fun bindViews(view: View?) {
        super.bindViews(view)
        (this.view?.findViewById<View>(R.id.countBtn) as CountDownButton).setOnClickListener {
            onSendCodeClicked(it)
        }
    }

    private fun onSendCodeClicked(view: View) {
        callback?.onSuccess("sendMsg")

        val btn = this.view?.findViewById<View>(R.id.countBtn) as CountDownButton
        btn.startCountDown()
    }

    override fun checkPositive(): Boolean {
        val input = (view?.findViewById<View>(R.id.etInput) as EditText).text.toString()
        if (TextUtils.isEmpty(input)) {
            // An empty field shows a toast and returns false, without touching data or calling the
            // base check.
            showToast("请输入验证码")
            return false
        }
        data = input
        return super.checkPositive()
    }

}
