/*
 * This approval dialog reads the checkTv checkbox into data as 1 when it is checked and 0 when it
 * is not. It does this on the positive press, before DialogCom's own positive handling runs.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.widget.CheckBox
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class MomentAuditPassDig constructor(builder: DialogBuilder<Int>) :
    DialogCom<Int>(builder) {
    override fun checkPositive(): Boolean {
        data = if (view?.findViewById<CheckBox>(R.id.checkTv)!!.isChecked) 1 else 0
        return super.checkPositive()
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_moment_audit_pass
    }
}
