/*
 * Single-check adapter that writes each Category's name into its row and marks the row selected
 * when its position equals the adapter's selectedPosition.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category

/**
 * Shop-category grid of CategoryListDig: one category checked at a time.
 */
class CategoryListDigAdp : BaseSingleCheckAdapter<Category>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_category_list

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Category> = Holder(v)

    inner class Holder(itemView: View?) : BaseViewHolder<Category>(itemView) {
        override fun initView(view: View) {}

        override fun setData(data: Category, position: Int) {
            // The safe call skips the text when the row layout has no tv_cate view.
            itemView.findViewById<TextView>(R.id.tv_cate)?.text = data.categoryName
            // Selection is shown through View.isSelected, so the layout's selector states draw it,
            // and a row picks up a changed selection when it is bound again.
            itemView.isSelected = position == selectedPosition
        }
    }
}
