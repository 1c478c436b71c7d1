/*
 * Shows a centred popup with a mobile field and a confirm button. Confirm checks the text with
 * FormatUtil.isMobile, then either toasts the error and stays open or hands the number to the
 * callback and closes.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.util.ToastUtil
import com.lxj.xpopup.core.CenterPopupView
import com.mellaro.merchant.android.retail.R

/**
 * Asks for a mobile number when one-tap verification gives none. A number that passes
 * FormatUtil.isMobile goes to the callback and closes the popup.
 */
class DialogMobile(context: Context, private val callback: (String) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guide_mobile
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val mobile = findViewById<EditText>(R.id.etMobile).text.toString()
            if (!FormatUtil.isMobile(mobile)) {
                // An invalid number keeps the popup open so the user can correct it.
                ToastUtil.show(context.getString(R.string.retail_shop_experience_mobile_err_tip))
                return@setOnClickListener
            }
            // The callback runs before dismiss, while the popup is still showing.
            callback(mobile)
            dismiss()
        }
    }
}
