/*
 * Bottom dialog for editing a name. initView caps the field at 6 characters and fills it with the
 * current value. checkPositive rejects blank text with a tip. Otherwise it copies the text into
 * data and defers to the base check.
 */
package com.mellaro.merchant.android.retail.account

import android.view.View
import com.elmetec.live.common.widget.MaxLengthEditText
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.widget.EditTextFilters

class UserNameDig(builder: DialogBuilder<String>?) :
    DialogComBottom<String>(builder) {

    override fun initView(v: View) {
        super.initView(v)
        EditTextFilters.setMaxLength(view?.findViewById<MaxLengthEditText>(R.id.edt_name), 6)
        view?.findViewById<MaxLengthEditText>(R.id.edt_name)?.setText(data)
    }

    override fun checkPositive(): Boolean {
        // isNullOrBlank also rejects input made only of spaces, such as "   ", and returns false
        // after the tip.
        if (view?.findViewById<MaxLengthEditText>(R.id.edt_name)?.text.isNullOrBlank()) {
            showToast(getString(R.string.retail_dialog_name_tip))
            return false
        }
        data = view?.findViewById<MaxLengthEditText>(R.id.edt_name)?.text.toString()
        return super.checkPositive()
    }

    override fun getContentViewId() = R.layout.dialog_account_name

}
