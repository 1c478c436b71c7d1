/*
 * Binds goods categories to item_category_list cells. The single-check base adapter tracks the
 * selection by position, and each bind copies it onto the row's selected state.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

/**
 * Category picker grid in GroupBuyCategoryDig: one category checked at a time (selectedItem).
 */
class GroupBuyCategoryDigAdp : BaseSingleCheckAdapter<GoodsCategory?>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_category_list

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory?> =
        Holder(v)

    internal inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory?>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: GoodsCategory?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate)?.text = data?.classifyName
            // Set on every bind, so a recycled cell drops the highlight it had at its previous
            // position.
            itemView.isSelected = position == selectedPosition
        }
    }
}
