/*
 * Binds GoodsCategory items into rows of item_category_list for a single-choice list, showing
 * classifyName in tv_cate. The inner Holder reads the selectedPosition it shares with
 * BaseSingleCheckAdapter on every bind, so a new selection only shows once rows are bound again.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

/**
 * 秒杀
 */
class SeckillCategoryListAdp : BaseSingleCheckAdapter<GoodsCategory>() {
    /**
     * Replaces the list and redraws every row. selectedPosition is not reset, so it may point past
     * the end of a shorter list.
     */
    override fun setItems2(items: MutableList<GoodsCategory>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_list
    }

    inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * A missing tv_cate skips the text step, and a null item leaves the text null. The
         * selected flag is set on every bind, both true and false, because holders are reused. For
         * example, with selectedPosition 2, row 2 is marked and rows 0, 1 and 3 are cleared.
         */
        override fun setData(data: GoodsCategory?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate)
                ?.run {
                    text = data?.classifyName
                }
            itemView.isSelected = position == selectedPosition
        }

    }
}
