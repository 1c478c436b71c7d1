/*
 * Dialog for entering a courier company and a tracking number, prefilled from an existing
 * ExpressCompany. The company can be typed or picked from a list screen, and the number can be
 * typed or scanned. Both pickers return through activity results that write into the text fields.
 * On confirm, both fields must be non-empty, and then they are copied into data.
 */
package com.mellaro.merchant.android.common

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.R
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.utils.IntentRequest
import kotlinx.android.synthetic.main.dialog_order_send.*

class DialogOrderLogikt(
    var activity: Activity,
    builder: DialogBuilder<ExpressCompany?>
) : DialogCom<ExpressCompany?>(builder) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_order_send
    }

    override fun loadData() {
        super.loadData()
        etNo?.setText(data?.no)
        etCom?.setText(data?.com)
    }

    override fun initView(view: View?) {
        super.initView(view)
        tvSelCom?.setOnClickListener {
            // The cast requires the host activity to be a FragmentActivity; any other Activity
            // throws ClassCastException when this is tapped.
            IntentRequest(activity as FragmentActivity).setTargetClass(ExpressCompanyListAct::class.java)
                .startActivityForResult { resultCode: Int, data: Intent? ->
                    if (resultCode == RESULT_OK) {
                        data?.let {
                            // Only a RESULT_OK carrying an Intent updates the field, so a
                            // cancelled picker leaves the typed value in place.
                            etCom?.setText(it.getStringExtra("logiName"))
                        }
                    }
                }
        }
        tvScan?.setOnClickListener {
            IntentRequest(activity as FragmentActivity).setTargetClass(CaptureActivity::class.java)
                .startActivityForResult { resultCode: Int, data: Intent? ->
                    if (resultCode == RESULT_OK) {
                        data?.let {
                            etNo?.setText(it.getStringExtra("result"))
                        }
                    }
                }
        }
    }

    override fun checkPositive(): Boolean {
        val com = etCom?.text?.toString()
        if (com.isNullOrEmpty()) {
            showToast("请输入快递公司")
            return false
        }
        val no = etNo?.text?.toString()
        if (no.isNullOrEmpty()) {
            showToast("请输入快递单号")
            return false
        }
        // A dialog opened without data still yields a result, because a fresh ExpressCompany is
        // created here to hold the two fields.
        if (data == null) {
            data = ExpressCompany()
        }
        data?.let {
            it.com = etCom?.text?.toString()
        }
        data?.let {
            it.no = etNo?.text?.toString()
        }
        return super.checkPositive()
    }
}
