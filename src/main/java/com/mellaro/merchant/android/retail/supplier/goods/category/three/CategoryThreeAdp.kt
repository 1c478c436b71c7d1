/*
 * Recycler adapter that shows each Category as a supplier_item_category row. The row displays only
 * the category name, and every item uses the same layout.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category.three

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryThreeAdp : BaseRecyclerAdapter<Category>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_category
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<Category>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * The name view is found again on each bind, because initView caches nothing.
         */
        override fun setData(data: Category, position: Int) {
            itemView.findViewById<TextView>(R.id.tvCategoryName).setText(data.categoryName)
        }
    }
}
