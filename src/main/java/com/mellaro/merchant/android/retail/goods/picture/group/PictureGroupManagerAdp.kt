/*
 * Recycler adapter for the picture group management list. It supports drag reordering through
 * DragDelegate. Each move reorders the backing items in place and notifies the adapter. It then
 * passes the whole reordered list to finishDrag, so the owner can keep or send the new order. Rows
 * show the group name and a one-based position.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import com.mellaro.merchant.android.widget.DragDelegate
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Collections

class PictureGroupManagerAdp(var finishDrag: (List<PictureGroup>) -> Unit) :
        BaseRecyclerAdapter<PictureGroup>(), DragDelegate {
    var edit = false

    /**
     * Every row can be dragged.
     */
    override fun isNeedMove(position: Int): Boolean {
        return true
    }

    /**
     * The item is moved one step at a time with adjacent swaps, so the others keep their order.
     * For a move from 1 to 3, positions 1 and 2 are swapped, then 2 and 3. The dragged item ends
     * at 3, and the former items at 2 and 3 move up to 1 and 2.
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
        // Runs on every move step, not only when the drag ends, and passes the live items list.
        finishDrag.invoke(items)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<PictureGroup> {
        return Holder(v)
    }

    inner class Holder(itemView: View?) : BaseViewHolder<PictureGroup>(itemView) {

        @SuppressLint("ClickableViewAccessibility")
        override fun initView(view: View) {
            // The category image view is hidden, because picture groups have no image.
            itemView.findViewById<SimpleDraweeView>(R.id.ivCategory).visibility = View.GONE
            // Delete and edit clicks both go to the holder's shared innerClickListener.
            itemView.findViewById<SuperButton>(R.id.btnDelete)
                    .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit)
                    .setOnClickListener(innerClickListener)
        }

        override fun setData(data: PictureGroup, position: Int) {
            val tvCategoryName = itemView.findViewById<TextView>(R.id.tvCategoryName)
            tvCategoryName?.text = data.groupName
            // Position is zero-based, so the first row shows "1".
            itemView.findViewById<TextView>(R.id.tvCategorySort).text = "${position + 1}"
        }

    }

}
