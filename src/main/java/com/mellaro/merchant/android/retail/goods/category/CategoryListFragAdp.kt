/*
 * Single-selection adapter for goods categories. Each row uses the item_category_list layout,
 * shows classifyName in tv_cate, and is marked selected when its position equals the adapter's
 * selectedPosition.
 */
package com.mellaro.merchant.android.retail.goods.category

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategoryListFragAdp : BaseSingleCheckAdapter<GoodsCategory>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_list
    }

    override fun createViewHolder(
        view: View,
        viewType: Int
    ): BaseViewHolder<GoodsCategory> {
        return Holder(view)
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item change notifications.
     */
    override fun setItems2(items: List<GoodsCategory>) {
        this.items = items
        notifyDataSetChanged()
    }


    inner class Holder(view: View?) : BaseViewHolder<GoodsCategory>(view) {
        override fun setData(data: GoodsCategory, position: Int) {
            val idTvCate = itemView.findViewById<TextView>(R.id.tv_cate)
            idTvCate?.text = data.classifyName

            // This is set on every bind, true or false, so a recycled row that showed the
            // selection earlier is cleared when it is bound to another position.
            itemView.isSelected = position == selectedPosition

        }

        override fun initView(view: View) {
        }

    }

}
