/*
 * A single-choice grid adapter that shows each category's name in a cell. The base adapter tracks
 * selectedPosition, which RebateCategoryDig reads back as selectedItem. Each Holder marks its cell
 * as selected when it is bound, so the layout can draw the highlight.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class RebateCategoryListAdp : BaseSingleCheckAdapter<GoodsCategory>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_list
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> {
        return Holder(v);
    }

    /**
     * The new list reference replaces the old one and every cell is redrawn, with no item-level
     * diffing.
     */
    override fun setItems2(items: List<GoodsCategory>?) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: GoodsCategory?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate)?.setText(data?.classifyName)
            // Cells are reused, so isSelected must be reset on every bind; otherwise a recycled
            // cell could keep an old highlight.
            itemView.isSelected = position == selectedPosition
        }
    }
}
