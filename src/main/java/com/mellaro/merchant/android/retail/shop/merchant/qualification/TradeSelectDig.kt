/*
 * Bottom dialog for picking a trade. It hosts TradeOneFrag (parents) and TradeTwoFrag (children)
 * as tagged child fragments. The positive button hands TradeTwoFrag's current trade to listeners
 * on TAG_SELECT_TRADE and then closes. The negative button only dismisses.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.elmetec.live.common.dialog.BaseDialogFragment
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

import org.simple.eventbus.EventBus

@Suppress("unused")
class TradeSelectDig : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_trade
    }

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.BOTTOM
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        view!!.findViewById<TextView>(R.id.tv_title).text =  getString(R.string.retail_merchant_step1_select_trade2)

        // The tag lookup skips re-adding a fragment the child manager already holds if bindViews
        // runs again. commitNow adds TradeTwoFrag before TradeOneFrag is created, and
        // TradeOneFrag's loads post the ids that TradeTwoFrag listens for.
        if (childFragmentManager.findFragmentByTag("fragTradeTwo") == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragTradeTwo, TradeTwoFrag(), "fragTradeTwo")
                .commitNowAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("fragTradeOne") == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragTradeOne, TradeOneFrag(), "fragTradeOne")
                .commitNowAllowingStateLoss()
        }

        view!!.findViewById<Button>(R.id.btn_positive).setOnClickListener {
            onPositiveClick(it)
        }

        view!!.findViewById<Button>(R.id.btn_negative).setOnClickListener {
            onNegativeClick(it)
        }
    }

    private fun onPositiveClick(v: View) {
        val tag = childFragmentManager.findFragmentByTag("fragTradeTwo") as TradeTwoFrag?
        if (tag != null) {
            val trade: MerchantCate = tag.trade
            // Returning here leaves the dialog open with nothing posted. If the child fragment is
            // missing, the dialog closes without posting.
            if (trade.marchantTypeId == 0L) {
                // no select id=0
                return
            }

            EventBus.getDefault().post(trade, "TAG_SELECT_TRADE")
        }
        dismiss()
    }

    private fun onNegativeClick(v: View) {
        dismiss()
    }

}
