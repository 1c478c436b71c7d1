/*
 * Shows a centered popup with a code image that the user can save or close. onCreate wires the two
 * buttons, and both paths end by dismissing the popup.
 */
package com.mellaro.merchant.android.retail.supplier

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.elmetec.live.common.util.BitmapUtils
import com.lxj.xpopup.core.CenterPopupView
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class DialogXSDS(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.supplier_dialog_xsds
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<SuperButton>(R.id.btnSave).setOnClickListener(this::onSaveClick);
        findViewById<SuperButton>(R.id.btnCancel1).setOnClickListener(this::onCancelClick);
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onSaveClick(view: View?) {
        // capture the code image and save it, then close the dialog
        val image = findViewById<ImageView>(R.id.wechatCode)
        val bitmap = BitmapUtils.captureView(image)
        BitmapUtils.saveBitmap(bitmap);
        // Dismissal follows the save call directly, so the popup closes whatever the outcome of
        // saving, since no result from saveBitmap is checked.
        dismiss()
    }
}
