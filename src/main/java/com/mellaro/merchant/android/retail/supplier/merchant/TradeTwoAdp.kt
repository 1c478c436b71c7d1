/*
 * Single-choice adapter for second-level merchant industries, using the same row layout as
 * TradeOneAdp. Each row's root is cast to CheckedTextView and shows the industry name and its
 * isChecked flag.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.view.View
import android.widget.CheckedTextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry

class TradeTwoAdp : BaseSingleCheckAdapter<MerchantIndustry>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_marchant_industry
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<MerchantIndustry>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * The casts fail if the layout root is anything other than a CheckedTextView. Selection
         * display depends entirely on data.isChecked.
         */
        override fun setData(data: MerchantIndustry, position: Int) {
            (itemView as CheckedTextView).text = data.industryName
            (itemView as CheckedTextView).isChecked = data.isChecked
        }
    }
}
