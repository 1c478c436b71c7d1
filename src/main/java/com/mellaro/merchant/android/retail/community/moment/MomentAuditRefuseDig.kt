/*
 * This rejection dialog builds a map on the positive press: the key "black" holds 1 or 0 from the
 * checkTv checkbox, and the key "reason" holds the spinner's selected item as text. These are the
 * keys MomentAuditListFrag reads. It fills this map before DialogCom's positive handling.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatSpinner
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class MomentAuditRefuseDig constructor(builder: DialogBuilder<Map<String, Any>>) :
    DialogCom<Map<String, Any>>(builder) {
    override fun checkPositive(): Boolean {
        val isBlack = if (view?.findViewById<CheckBox>(R.id.checkTv)!!.isChecked) 1 else 0
        // The reason is whatever text the selected spinner entry gives through toString.
        val s = view?.findViewById<AppCompatSpinner>(R.id.spinner)!!.selectedItem.toString()
        data = mapOf("black" to isBlack, "reason" to s)
        return super.checkPositive()
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_moment_audit_refuse
    }
}
