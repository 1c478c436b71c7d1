/*
 * A bottom-aligned dialog that hosts two child fragments for choosing an industry in two levels
 * and hands the second-level choice to callback. The first list posts industry ids on the event
 * bus, and the confirm button reads the trade held by the second fragment.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elmetec.live.common.dialog.BaseDialogFragment
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry

class MerchantIndustryDig(val callback: (industry: MerchantIndustry) -> Unit) : BaseDialogFragment() {

    override fun initView(view: View) {
        super.initView(view)
        getView()?.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.supplier_merchant_step1_select_trade2)

        // Each fragment is added only when its tag is absent, so a recreated dialog reuses the
        // restored fragments instead of stacking copies. The second-level fragment is committed
        // first.
        if (childFragmentManager.findFragmentByTag("fragTradeTwo") == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragTradeTwo, MerchantIndustryTwo(), "fragTradeTwo")
                    .commitNowAllowingStateLoss()
        }
        if (childFragmentManager.findFragmentByTag("fragTradeOne") == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragTradeOne, MerchantIndustryOne(), "fragTradeOne")
                    .commitNowAllowingStateLoss()
        }

        getView()?.findViewById<Button>(R.id.btn_positive)!!.setOnClickListener {
            val fragTrade: MerchantIndustryTwo? =
                    childFragmentManager.findFragmentByTag("fragTradeTwo") as MerchantIndustryTwo?
            fragTrade?.trade?.let {
                // An industryId of 0 counts as no selection: the callback is skipped but the
                // dialog still dismisses, just as it does when the fragment or its trade is null.
                if (it.industryId != 0L) {
                    callback.invoke(it)
                }
            }

            dismiss()

        }
        getView()?.findViewById<Button>(R.id.btn_negative)!!.setOnClickListener {
            dismiss()

        }
    }

    override fun getLayoutId(): Int = R.layout.supplier_dialog_merchant_industry

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.BOTTOM
    }

}
