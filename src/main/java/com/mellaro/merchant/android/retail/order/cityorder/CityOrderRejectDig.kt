/*
 * Dialog that asks for a rejection reason. Confirming with an empty field shows the hint text as a
 * toast and stops there. Otherwise the text becomes the dialog's data.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class CityOrderRejectDig(builder: DialogBuilder<String>) : DialogCom<String>(builder) {

    public override fun getContentViewId(): Int {
        return R.layout.dialog_order_reject_content
    }

    override fun initView(view: View?) {
        super.initView(view)
        this.view!!.findViewById<EditText>(R.id.etReason).hint = getString(R.string.retail_city_order_reject_reason_tip)
    }

    override fun checkPositive(): Boolean {
        val content = view!!.findViewById<EditText>(R.id.etReason).text.toString()
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.retail_city_order_reject_reason_tip))
            return false
        }
        // Set before super.checkPositive so that the base check sees the reason.
        data = content
        return super.checkPositive()
    }

}
