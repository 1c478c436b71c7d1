/*
 * Binds category rows with a name, an image and a 1-based index, and lets every row be dragged.
 * Each drag step reorders the backing items list in place. It then hands the whole list to the
 * finishDrag callback, so the owner sees the order after every step rather than once per gesture.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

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

// 团购拼团分类列表Adp
class GroupBuyCategoryManagerAdp(var finishDrag: (List<GoodsCategory>) -> Unit) :
    BaseRecyclerAdapter<GoodsCategory>(), DragDelegate {

    var edit: Boolean =
        false

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsCategory> {
        return Holder(v)
    }

    override fun itemMove(fromPosition: Int, toPosition: Int) {
        //交换数据
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                // A downward move works by adjacent swaps: from 1 to 3 it swaps (1,2) then (2,3),
                // so the dragged item lands at 3 and the items at 2 and 3 move up one.
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        //刷新
        notifyItemMoved(fromPosition, toPosition)
        finishDrag(items)
    }

    override fun isNeedMove(position: Int): Boolean {
        return true
    }


    inner class Holder(view: View?) : BaseViewHolder<GoodsCategory>(view) {

        @SuppressLint("ClickableViewAccessibility")
        override fun initView(view: View) {
            // Both buttons share innerClickListener, so the owner tells them apart by view id.
            itemView.findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
        }

        override fun setData(data: GoodsCategory, position: Int) {
            itemView.findViewById<TextView>(R.id.tvCategoryName)?.text = data.classifyName
            itemView.findViewById<SimpleDraweeView>(R.id.ivCategory).setImageURI(data.imageUuid)
            // The shown number comes from the adapter position, not from the category's sort
            // field.
            itemView.findViewById<TextView>(R.id.tvCategorySort).text = (position + 1).toString()
        }


    }
}
