/*
 * Shows HomeMenu entries as section titles and menu tiles. getItemViewType picks the row kind, and
 * getLayoutId and createViewHolder map that code to a layout and holder, so the three must agree.
 * Menu tiles switch between a count badge and a selection icon by isEdit.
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

class ToolsCenterAdp : BaseRecyclerAdapter<HomeMenu>() {
    /**
     * Setting it does not rebind rows by itself; shown tiles change only when setData runs again.
     */
    var isEdit = false

    override fun getItemViewType(position: Int): Int {
        // Title rows are marked by a special menu code
        return if (getItem(position).menuCode == "app://menu/title") 1 else 0
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<HomeMenu> {
        return if (viewType == 1) HolderTitle(v) else HolderMenu(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) R.layout.item_home_menu_title else R.layout.item_home_menu_mgr
    }

    class HolderTitle(itemView: View) : BaseViewHolder<HomeMenu>(itemView) {
        override fun initView(view: View) {}

        override fun setData(data: HomeMenu, position: Int) {
            itemView.findViewById<TextView>(R.id.tvTile)?.text = data.name
        }
    }

    /**
     * Inner, unlike HolderTitle, so setData can read the adapter's isEdit.
     */
    inner class HolderMenu(itemView: View) : BaseViewHolder<HomeMenu>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: HomeMenu, position: Int) {
            itemView.findViewById<TextView>(R.id.tvMenuTitle).text = data.menuName
            itemView.findViewById<SimpleDraweeView>(R.id.ivMenuLogo).setImageURI(data.icon)
            itemView.findViewById<TextView>(R.id.tvRemindCount).text = "${data.remindCount}"

            // In edit mode the badge hides and the add icon shows, selected by isCheck; otherwise
            // the badge shows only above zero, so 3 shows and 0 hides.
            if (isEdit) {
                itemView.findViewById<TextView>(R.id.tvRemindCount).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivMenuAdd).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivMenuAdd).isSelected = data.isCheck
            } else {
                itemView.findViewById<ImageView>(R.id.ivMenuAdd).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvRemindCount).visibility =
                    if (data.remindCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

}
