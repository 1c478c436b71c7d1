/*
 * Shows the user's menu entries as tiles that can be dragged in edit mode. As a DragDelegate,
 * isNeedMove picks the movable rows and itemMove reorders the list and sets change. Fixed entries
 * get a grey background and no delete icon.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.mellaro.merchant.android.widget.DragDelegate

import java.util.Collections

class ToolsUserAdp : BaseRecyclerAdapter<HomeMenu>(), DragDelegate {
    var isEdit = false
    /**
     * Set by any itemMove and never cleared here.
     */
    var change = false

    /**
     * Only rows with isFixed equal to 0 move, and only while editing.
     */
    override fun isNeedMove(position: Int) = isEdit && getItem(position).isFixed == 0

    override fun itemMove(fromPosition: Int, toPosition: Int) {
        // 移动数据
        if (fromPosition < toPosition) {
            // Neighbour swaps shift the item: moving 1 to 3 swaps (1,2) then (2,3), so the old 2
            // and 3 slide to 1 and 2.
            for (j in fromPosition until toPosition) {
                Collections.swap(items, j, j + 1)
            }
        } else {
            for (j in fromPosition downTo toPosition + 1) {
                Collections.swap(items, j, j - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        change = true
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<HomeMenu> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_menu_user
    }

    internal inner class Holder(itemView: View?) : BaseViewHolder<HomeMenu>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: HomeMenu, position: Int) {
            itemView.findViewById<ImageView>(R.id.ivMenuDel).visibility =
                if (isEdit && data.isFixed != 1) View.VISIBLE else View.GONE
            itemView.setBackgroundResource(if (data.isFixed == 1) R.color._f2f2f2 else R.color.white)
            itemView.findViewById<SimpleDraweeView>(R.id.ivMenuLogo).setImageURI(data.icon)
            itemView.findViewById<TextView>(R.id.tvMenuTitle).text = data.menuName
        }
    }
}
