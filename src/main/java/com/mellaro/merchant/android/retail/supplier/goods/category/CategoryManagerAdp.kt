/*
 * RecyclerView adapter for category rows that supports reordering by drag. Each drag step moves
 * the item in the backing list and tells the RecyclerView about the move. The callback then
 * receives the whole list on every step, not only when the drag ends. Rows show the name, image
 * and a one-based sort number, and the delete and edit buttons share the adapter's click listener.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category
import com.mellaro.merchant.android.widget.DragDelegate
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Collections

class CategoryManagerAdp(var finishDrag: (List<Category>) -> Unit) :
    BaseRecyclerAdapter<Category>(),
    DragDelegate {

    var edit: Boolean = false

    /**
     * For example, moving from 1 to 3 swaps (1,2) then (2,3). The dragged item ends at index 3,
     * and the items that were at 2 and 3 shift to 1 and 2. Moving from 3 to 1 swaps (3,2) then
     * (2,1).
     */
    override fun itemMove(fromPosition: Int, toPosition: Int) {
        // Move the item one step at a time so the order of the others is kept
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }

        // One notifyItemMoved matches the net result of the adjacent swaps, so the RecyclerView
        // animates a single move.
        notifyItemMoved(fromPosition, toPosition)

        // The full reordered list is passed on each move step, so the receiver sees every
        // intermediate order.
        finishDrag?.invoke(items)

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_category_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Category> {
        return Holder(v)
    }

    /**
     * Returning true makes every row draggable, whatever its position.
     */
    override fun isNeedMove(position: Int): Boolean {
        return true
    }

    inner class Holder(itemView: View?) : BaseViewHolder<Category>(itemView) {

        @SuppressLint("ClickableViewAccessibility")
        override fun initView(view: View) =
            itemView.run {
                // Delete and edit use the same innerClickListener, so the handler has to tell the
                // buttons apart by the clicked view.
                findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(
                    innerClickListener
                )

                findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(
                    innerClickListener
                )
            }


        override fun setData(data: Category, position: Int) {
            itemView.run {
                findViewById<TextView>(R.id.tvCategoryName)?.run {
                    text = data.categoryName
                }

                findViewById<SimpleDraweeView>(R.id.ivCategory).setImageURI(data.imageUrl)

                // Shows the position as a one-based number: position 0 is shown as 1.
                findViewById<TextView>(R.id.tvCategorySort).text = "${position + 1}"

            }
        }

    }
}
