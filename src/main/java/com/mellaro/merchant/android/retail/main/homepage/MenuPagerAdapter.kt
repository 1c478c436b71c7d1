/*
 * Serves the pages of the home menu pager: each page is a list of HomeMenu entries drawn as a
 * four-column grid through its own MenuAdapter. initView builds the grid and its click handling
 * once per holder, and setData only swaps in the page's items, so a holder can be rebound to
 * another page. A click opens an introduction screen when the entry has a video URL or remark, and
 * otherwise routes by its menu code. userMenuList, assigned from outside, travels with the
 * all-menus entry.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.mellaro.merchant.android.retail.chart.PageRouter
import com.mellaro.merchant.android.retail.main.homepage.tool.IntroduceAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import java.io.Serializable

class MenuPagerAdapter : BaseRecyclerAdapter<List<HomeMenu>>() {
    /**
     * Inner so the click handler reads the outer userMenuList when the click happens, not when the
     * page is bound.
     */
    inner class Holder(itemView: View?) :
        BaseViewHolder<List<HomeMenu>>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                GridLayoutManager(itemView.context, 4, LinearLayoutManager.VERTICAL, false)

            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                MenuAdapter().apply {
                    // Null items or entries with an empty menu code do nothing; a video URL wins
                    // over a remark, and routing by menu code happens only when both are empty.
                    setOnItemClickListener { item, v, _, _ ->
                        if (item != null)
                            if (!item.menuCode.isNullOrEmpty()) {
                                if (!item.videoUrl.isNullOrEmpty()) {
                                    ActivityLauncher.startWithBundle(
                                        v.context,
                                        IntroduceAct::class.java,
                                        Bundle().apply {
                                            putString("videoUrl", item.videoUrl)
                                        })
                                } else if (!item.remark.isNullOrEmpty()) {
                                    ActivityLauncher.startWithBundle(
                                        v.context,
                                        IntroduceAct::class.java,
                                        Bundle().apply {
                                            putString("remark", item.remark)
                                        })
                                } else {

                                    // The intent callback adds the full user menu list only for
                                    // the all-menus code, then returns true.
                                    PageRouter.navigateToUri(
                                        item.menuCode,
                                        v.context
                                    ) { intent ->
                                        if (item.menuCode == "app://retail/menu/mgr") {
                                            intent.putExtra("userMenuList", userMenuList as Serializable)
                                        }
                                        true
                                    }
                                }
                            }
                    }
                }
        }

        /**
         * Depends on initView having put a MenuAdapter on this same RecyclerView.
         */
        override fun setData(itemData: List<HomeMenu>, position: Int) {
            (itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as MenuAdapter).setItems2(
                itemData
            )
        }

    }

    /**
     * Empty until showMenus assigns it; showMenuError leaves whatever was set before.
     */
    var userMenuList: List<HomeMenu> = listOf()

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<List<HomeMenu>> =
        Holder(v)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_widget_menu_vp
}
