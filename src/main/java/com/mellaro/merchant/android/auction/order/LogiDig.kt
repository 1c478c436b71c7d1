/*
 * Dialog that collects a courier company and a tracking number for shipping an order and stores
 * them as a map with keys "com" and "no". The company can be typed or picked on a routed selection
 * screen, and the number can be typed or scanned with CaptureActivity. Results from those screens
 * arrive as event-bus messages that fill the matching field. When the positive button is pressed,
 * both fields are checked for text, the map is built, and the base check decides the rest.
 */
package com.mellaro.merchant.android.auction.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import org.simple.eventbus.Subscriber

class LogiDig(var activity: Activity?, builder: DialogBuilder<Map<String, String>?>) : DialogCom<Map<String, String>?>(builder) {

    override fun initView(view: View?) {
        super.initView(view)
        this.view?.findViewById<TextView>(R.id.tvSelCom)?.setOnClickListener {
            RouteUtils.parseRoute("/xsls/logiCompanySelect").navigation()
        }
        this.view?.findViewById<TextView>(R.id.tvScan)?.setOnClickListener {
            startActivity(Intent(context, CaptureActivity::class.java))
        }
    }

    /**
     * Stops at the first empty field with a toast, so the map is built only when both fields hold
     * text.
     */
    override fun checkPositive(): Boolean {
        if (view?.findViewById<EditText>(R.id.etCom)?.text?.toString().isNullOrEmpty()) {
            showToast("请输入快递公司")
            return false
        }
        if (view?.findViewById<EditText>(R.id.etNo)?.text?.toString().isNullOrEmpty()) {
            showToast("请输入快递单号")
            return false
        }
        // The map is built from the fields as they stand, so edits to preset data are returned.
        data = mapOf(
                "com" to view!!.findViewById<EditText>(R.id.etCom).text.toString(),
                "no" to view!!.findViewById<EditText>(R.id.etNo).text.toString()
        )
        return super.checkPositive()
    }

    @Subscriber(tag = "TAG_SELECT_LOGI_NAME")
    fun onReceiveLogiName(com: String) {
        view?.findViewById<EditText>(R.id.etCom)?.setText(com)
    }

    @Subscriber(tag = "TAG_SCAN_RESULT_SUCCESS")
    fun onReceiveLogiNo(no: String) {
        view?.findViewById<EditText>(R.id.etNo)?.setText(no)
    }

    override fun loadData() {
        // Prefills both fields from any preset data, using the same "com" and "no" keys that
        // checkPositive writes.
        super.loadData()
        view?.findViewById<EditText>(R.id.etNo)?.setText(data?.get("no"))
        view?.findViewById<EditText>(R.id.etCom)?.setText(data?.get("com"))
    }

    override fun getContentViewId(): Int {
        return R.layout.auction_dialog_logi_send
    }
}
