/*
 * Centred popup whose layout comes from the caller through getImplLayoutId. Its close button and
 * its close icon both dismiss it. Only the close button also runs the optional callback.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.content.Context
import android.view.View
import android.widget.Button

import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.core.CenterPopupView

class TipPopup(context: Context, var layoutId: Int, var callback: (() -> Unit)? = null):CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // With no callback, the close button is relabelled with the ok string.
        if(callback == null) {
            findViewById<Button>(R.id.btnClose).apply {
                text = context.getString(R.string.ok)
            }
        }
        findViewById<View>(R.id.btnClose)?.setOnClickListener { onConfirmClick(it) }
        findViewById<View>(R.id.ivClose)?.setOnClickListener { onCloseClick(it) }
    }
    override fun getImplLayoutId(): Int {
        return layoutId
    }

    private fun onConfirmClick(view: View){
        // The popup is dismissed before the callback runs.
        dismiss()
        callback?.invoke()
    }
    private fun onCloseClick(view: View){
        dismiss()
    }
}
