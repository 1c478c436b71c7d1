package com.mellaro.merchant.android.retail.main.homepage.tool

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class PlatformToolAdp : BaseRecyclerAdapter<HomeMenu>() {
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).menuCode == "app://menu/title") {
            1
        } else 0
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<HomeMenu> {
        return if (viewType == 1) HolderTitle(view) else HolderMenu(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) R.layout.item_platform_menu_title else R.layout.item_platform_menu
    }

    /**
     * Read only inside HolderTitle.setData, so a change shows up only on title rows that are bound
     * again after it.
     */
    var isOpen = false

    inner class HolderTitle(itemView: View) : BaseViewHolder<HomeMenu>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnOpen).setOnClickListener(innerClickListener)
        }

        override fun setData(data: HomeMenu, position: Int) {
            // The safe call lets a title layout without tvTile bind without failing.
            itemView.findViewById<TextView>(R.id.tvTile)?.text = data.name
            itemView.findViewById<SuperButton>(R.id.btnOpen).visibility =
                if (isOpen) View.GONE else View.VISIBLE
        }

    }

    inner class HolderMenu(itemView: View) : BaseViewHolder<HomeMenu>(itemView) {
        override fun setData(data: HomeMenu, position: Int) {
            itemView.findViewById<TextView>(R.id.tvMenuTitle).text = data.menuName
            itemView.findViewById<SimpleDraweeView>(R.id.ivMenuLogo).setImageURI(data.icon)
            itemView.findViewById<ImageView>(R.id.ivMenuIsOpen)?.apply {
                // The marker shows when either flag is 0; for example isBase 1 with isOpen 0 shows
                // it, and only both at 1 hides it.
                visibility =
                    if (data.isBase == 0 || data.isOpen == 0) View.VISIBLE else View.GONE
            }
        }

        override fun initView(view: View) {
        }
    }
}
