/*
 * A dialog for entering or editing the text of one notice. loadData copies the string data into
 * the MaxLengthEditView, and checkPositive rejects empty input with a toast before writing the
 * edited text back into data and deferring to the base check.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import com.elmetec.live.common.widget.MaxLengthEditView
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class NoticeAddDig(builder: DialogBuilder<String>) : DialogCom<String>(builder) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_moment_notice_add
    }

    override fun loadData() {
        super.loadData()
        // The !! makes a missing view throw here instead of being skipped.
        view?.findViewById<MaxLengthEditView>(R.id.etNotice)!!.setText(data)
    }

    override fun checkPositive(): Boolean {
        view?.findViewById<MaxLengthEditView>(R.id.etNotice)!!.getEditContent().let {
            if (it.isNullOrEmpty()) {
                showToast("请输入公告内容")
                return false
            }
        }

        // This runs only for non-empty text, so data is never set to an empty value here.
        data = view?.findViewById<MaxLengthEditView>(R.id.etNotice)!!.getEditContent()

        return super.checkPositive()
    }
}
