/*
 * Backs a drag-to-reorder list of categories. Each move reorders the items in place, notifies the
 * adapter and hands the whole reordered list to the finishDrag callback. The holder shows each
 * category's name, image and a 1-based position number. It routes delete and edit clicks through
 * the adapter's shared click listener.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import android.annotation.SuppressLint
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.widget.DragDelegate
import kotlinx.android.synthetic.main.item_category_manager.view.*
import java.util.Collections

class SeckillCategoryManagerAdp(var finishDrag: (List<GoodsCategory>) -> Unit) : BaseRecyclerAdapter<GoodsCategory>(), DragDelegate {

    /**
     * Moves the dragged item one slot at a time. For example, a move from 1 to 3 swaps (1,2) then
     * (2,3), so the items that were at 2 and 3 shift up to 1 and 2.
     */
    override fun itemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) { // 向下拖拽
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else { // 向上拖拽
            for (i in fromPosition downTo toPosition+1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Called on each itemMove, with the full current list.
        this.finishDrag?.invoke(items)
    }

    /**
     * Every position can be dragged.
     */
    override fun isNeedMove(position: Int): Boolean {
        return true
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_category_manager

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> = Holder(v)

    var edit : Boolean = false

    inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory>(itemView) {
        @SuppressLint("ClickableViewAccessibility")
        override fun initView(view: View) {
            itemView.btnDelete.setOnClickListener(innerClickListener)
            itemView.btnEdit.setOnClickListener(innerClickListener)
        }

        override fun setData(data: GoodsCategory, position: Int) {
            itemView.tvCategoryName?.text = data.classifyName
            itemView.ivCategory.setImageURI(data.imageUuid)
            // The number shown is position plus one, so the first row reads 1.
            itemView.tvCategorySort.text = "${position + 1}"
        }
    }
}
