/*
 * Shows goods categories in a reorderable list where each row has a name, an image, a running sort
 * number and delete and edit buttons. As rows are dragged, the backing items list is reordered in
 * place and the full list is handed to the finishDrag callback supplied by the owner. Both button
 * clicks go to the base adapter's innerClickListener.
 */
package com.mellaro.merchant.android.retail.goods.category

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

class CategoryManagerAdp(
    var finishDrag: (List<GoodsCategory>) -> Unit
) : BaseRecyclerAdapter<GoodsCategory>(), DragDelegate {

    var edit: Boolean = false

    /**
     * Every row may be dragged.
     */
    override fun isNeedMove(position: Int): Boolean {
        return true
    }

    /**
     * Moves one item by swapping neighbours step by step, so the items between shift by one; e.g.
     * 0 to 3 swaps (0,1),(1,2),(2,3), and 3 to 1 swaps (3,2),(2,1).
     */
    override fun itemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Runs on each single move, not only when a drag ends, and receives the adapter's own
        // items list.
        finishDrag(items)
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
            // Sort numbers start at 1 and follow the row position.
            itemView.findViewById<TextView>(R.id.tvCategorySort).text = (position + 1).toString()
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_category_manager
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> =
        Holder(v)
}
