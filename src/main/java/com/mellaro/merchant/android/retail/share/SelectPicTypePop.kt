/*
 * Bottom popup for choosing a cover source. It reports 0 for the shop-logo option and 1 for the
 * gallery option through callback, then dismisses itself.
 */
package com.mellaro.merchant.android.retail.share

import android.content.Context

import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.dialog_select_cover_type.view.*

class SelectPicTypePop(context: Context, var callback: (Int) -> Unit) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_cover_type
    }

    override fun onCreate() {
        super.onCreate()

        tvFromShopLogo.setOnClickListener {
            callback.invoke(0)
            dismiss()
        }
        tvFromGallery.setOnClickListener {
            callback.invoke(1)
            dismiss()
        }
        // Cancel only dismisses the popup and never invokes callback, so the caller's cover stays
        // unchanged.
        tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
