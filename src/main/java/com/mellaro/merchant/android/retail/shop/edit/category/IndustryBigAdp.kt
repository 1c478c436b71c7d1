/*
 * Single-check adapter for the top-level business categories. Each row shows the category name and
 * shows its checked flag as the selected state. A row is enabled and clickable only when its type
 * id equals the merchant type given to the adapter, so other categories are listed but cannot be
 * picked.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

/**
 * 行业大类 adp
 */
class IndustryBigAdp(private val merchantType: Long) : BaseSingleCheckAdapter<MerchantCate>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MerchantCate> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_list
    }

    inner class Holder(private val rootView: View) : BaseViewHolder<MerchantCate>(rootView) {
        override fun initView(view: View) {
        }

        /**
         * A null item shows no name and is not selected, and because null never equals the Long
         * type, it is disabled.
         */
        override fun setData(data: MerchantCate?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate).text = data?.businessName
            itemView.isSelected = data?.isChecked ?: false
            if (data?.marchantTypeId == merchantType) {
                rootView.isEnabled = true
                rootView.isClickable = true
            } else {
                rootView.isEnabled = false
                rootView.isClickable = false
            }
        }
    }
}
