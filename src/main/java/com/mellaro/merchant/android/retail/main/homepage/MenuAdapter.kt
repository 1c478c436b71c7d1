/*
 * Binds one HomeMenu per grid cell, loading its icon from a URI, setting its title and showing a
 * reminder badge. MenuPagerAdapter creates one of these per page and feeds it that page's entries.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeMenu

class MenuAdapter : BaseRecyclerAdapter<HomeMenu>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<HomeMenu> =
        Holder(v)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_menu_widget

    class Holder(itemView: View?) : BaseViewHolder<HomeMenu>(itemView) {

        override fun initView(view: View) {

        }

        /**
         * Views are looked up on every bind, since initView keeps no references.
         */
        override fun setData(itemData: HomeMenu, position: Int) {

            itemView.findViewById<SimpleDraweeView>(R.id.ivMenuLogo)
                .setImageURI(itemData.icon)
            itemView.findViewById<TextView>(R.id.tvMenuTitle).text = itemData.menuName
            // The badge is hidden at zero or below, but its text is set either way; a count of 3
            // shows "3", a count of 0 writes "0" into a hidden view.
            itemView.findViewById<TextView>(R.id.tvRemindCount).visibility =
                if (itemData.remindCount > 0) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvRemindCount).text =
                itemData.remindCount.toString()

        }
    }
}
