/*
 * An adapter that lists category names with single selection, marking as selected the row whose
 * position equals the base adapter's selectedPosition.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class GoodsRepositoryCategoryListAdp : BaseSingleCheckAdapter<GoodsCategory?>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory?> =
        Holder(v)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_category_list

    override fun setItems2(items: MutableList<GoodsCategory?>?) {
        // Stores the given list reference as-is, then redraws every row.
        this.items = items
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory?>(itemView) {
        override fun setData(data: GoodsCategory?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate)?.text = data?.classifyName
            // The selected state is recomputed from the position on every bind, so a row reflects
            // selectedPosition only as of its last rebind.
            itemView.isSelected = position == selectedPosition
        }

        override fun initView(view: View) {
        }
    }
}
