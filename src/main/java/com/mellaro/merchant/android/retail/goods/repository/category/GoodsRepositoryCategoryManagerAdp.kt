/*
 * Shows goods categories in a draggable list and keeps the backing list in step with moves. Each
 * row binds a name, an image and a 1-based position, and sends delete and edit clicks to the
 * shared click listener. itemMove reorders items by adjacent swaps, notifies the RecyclerView and
 * passes the updated list to finishDrag.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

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

/**
 * finishDrag receives the whole item list after every itemMove call, not once per finished drag.
 */
class GoodsRepositoryCategoryManagerAdp(var finishDrag: (items: MutableList<GoodsCategory>) -> Unit) :
        BaseRecyclerAdapter<GoodsCategory>(), DragDelegate {

    var edit = false

    override fun getLayoutId(viewType: Int) = R.layout.item_category_manager

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> = Holder(v)

    // Moves the dragged item one step at a time so the other items keep their order
    override fun itemMove(fromPosition: Int, toPosition: Int) {
        // Moving 1 to 3 swaps 1 with 2, then 2 with 3, so item 1 lands at 3 and the two between
        // shift up.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else if (fromPosition > toPosition) {
            // Moving 4 to 2 swaps 4 with 3, then 3 with 2; equal positions swap nothing but still
            // notify.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        finishDrag.invoke(items)
    }

    /**
     * Every row may be dragged.
     */
    override fun isNeedMove(position: Int) = true

    inner class Holder(itemView: View?) : BaseViewHolder<GoodsCategory>(itemView) {

        @SuppressLint("ClickableViewAccessibility")
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
        }

        override fun setData(data: GoodsCategory, position: Int) {
            itemView.findViewById<TextView>(R.id.tvCategoryName)?.text = data.classifyName
            itemView.findViewById<SimpleDraweeView>(R.id.ivCategory).setImageURI(data.imageUuid)
            // Shows the row's position plus one, so the first row reads 1.
            itemView.findViewById<TextView>(R.id.tvCategorySort).setText((position + 1).toString())
        }
    }
}
