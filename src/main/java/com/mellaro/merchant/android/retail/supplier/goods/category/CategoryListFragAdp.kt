/*
 * Shows categories as a list with one selected row: setItems2 swaps in the whole list and redraws
 * it, and each Holder puts the category name into tv_cate and marks the row selected when its
 * position equals selectedPosition.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryListFragAdp : BaseSingleCheckAdapter<Category>() {
    override fun setItems2(items: List<Category>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_category_list
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<Category> {
        return Holder(view)
    }

    inner class Holder(view: View?) : BaseViewHolder<Category>(view) {

        override fun initView(view: View) {

        }

        override fun setData(data: Category, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate)?.text = data.categoryName
            // The selected state is set on every bind, true or false, so a recycled row never
            // keeps the highlight of the row it showed before.
            itemView.isSelected = position == selectedPosition
        }

    }
}
