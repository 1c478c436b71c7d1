/*
 * Shows goods categories in a drag-sortable list with delete and edit buttons on each row.
 * Dragging reorders the adapter's own item list in place and notifies the move. The reordered list
 * then goes to finishDrag so the caller can keep the new order.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.widget.DragDelegate
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Collections

class RebateCategoryManagerAdp(
    var finishDrag: (List<GoodsCategory>) -> Unit
) : BaseRecyclerAdapter<GoodsCategory>(), DragDelegate {
    var edit: Boolean = false

    /**
     * Moves one item by swapping neighbours step by step. For example, a move from 1 to 3 swaps 1
     * with 2, then 2 with 3, so the dragged item lands at 3 and the two between shift up by one.
     */
    override fun itemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)

        // Called on every single move, not only when the drag ends, and passes the live item list.
        finishDrag?.invoke(items)
    }

    override fun isNeedMove(position: Int): Boolean {
        return true
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> {
        return Holder(v)
    }

    inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory>(itemView) {
        @SuppressLint("ClickableViewAccessibility")
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
        }

        override fun setData(data: GoodsCategory, position: Int) {
            itemView.findViewById<TextView>(R.id.tvCategoryName)?.text = data.classifyName
            itemView.findViewById<SimpleDraweeView>(R.id.ivCategory).setImageURI(data.imageUuid)
            // The sort number shown is the row position plus one, not the category's sort field,
            // so it follows the order on screen.
            itemView.findViewById<TextView>(R.id.tvCategorySort).text = (position + 1).toString()
        }
    }
}
