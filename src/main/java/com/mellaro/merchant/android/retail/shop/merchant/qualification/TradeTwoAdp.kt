/*
 * Row adapter for the child trade list, built the same way as the parent one: Holder puts
 * businessName on the row and mirrors isChecked into its check mark.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.view.View
import android.widget.CheckedTextView

import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

class TradeTwoAdp  : BaseSingleCheckAdapter<MerchantCate>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_trade_dialog
    }

    override fun createViewHolder(view: View, viewType: Int): Holder {
        return Holder(view)
    }

    class Holder(itemView: View) : BaseViewHolder<MerchantCate>(itemView) {

        /**
         * itemView is cast to CheckedTextView on each bind, so the row layout's root must be that
         * type or binding fails.
         */
        override fun setData(data: MerchantCate, position: Int) {
            (itemView as CheckedTextView).text = data.businessName
            (itemView as CheckedTextView).isChecked = data.isChecked
        }

        override fun initView(itemView: View) {}
    }
}
