/*
 * Shows a dialog that asks for a code and cannot be cancelled. loadData fills the field with any
 * existing data. checkPositive refuses empty input, and otherwise stores the entered text in data
 * before the base class takes its positive-button step.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.retail.R

class InvateCodeDig(builder: DialogBuilder<String?>?) : DialogCom<String?>(builder) {
    /**
     * This stays null until initView runs. checkPositive and loadData dereference it with !!, so
     * they depend on that order.
     */
    var edtCode: EditText? = null
    override fun getContentViewId(): Int {
        return R.layout.dialog_dirtri_invate
    }

    override fun initOptions() {
        super.initOptions()
        isCancelable = false
    }

    override fun initView(dialogView: View) {
        super.initView(dialogView)
        edtCode = dialogView.findViewById(R.id.edt_code)
    }


    override fun checkPositive(): Boolean {
        if (TextUtils.isEmpty(edtCode!!.text)) {
            showToast(getString(R.string.retail_merchant_distri_code_tip))
            return false
        }
        // data is assigned before super.checkPositive(), so the base class already sees the
        // entered text when it runs.
        data = edtCode!!.text.toString()
        return super.checkPositive()
    }

    override fun loadData() {
        super.loadData()
        if (data != null) {
            edtCode!!.setText(data)
        }
    }

}
