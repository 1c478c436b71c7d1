/*
 * Loads a single page of first-level categories with no load-more. When the first page arrives,
 * the first row is selected automatically. Every selection stores the category in trade and posts
 * its sub-category list under the tag "list".
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.graphics.Color
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory
import org.simple.eventbus.EventBus

/**
 * First-level applet categories in AppletCateSelectDig. The picked one (the first by default) is
 * kept in trade, and its sub-categories go to AppletCateTwoFrag through the "list" event.
 */
class AppletCateOneFrag : BaseMvpListFragment<AppletCategoryContract.CategoryListPresenter, AppletCategoryContract.CategoryListView,
        PageBeanObj<AppletCategory>, AppletCategory>(),
        AppletCategoryContract.CategoryListView {

    /**
     * Public so the hosting dialog can read the current first-level choice; null until a page with
     * rows has loaded.
     */
    var trade: AppletCategory? = null

    override fun getListAdapter(): TradeOneAdp {
        return TradeOneAdp()
    }

    override fun initOptions() {
        super.initOptions()
        enableLoadMore = false
        enableDivider = true
        dividerColor = Color.parseColor("#f2f2f2")
    }

    override fun initPresenter() {
        presenter = AppletCategoryPresenter(HttpModel(context))
    }

    override fun onItemClick(data: AppletCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        select(data)
    }

    override fun updateView(data: PageBeanObj<AppletCategory>, more: Boolean) {
        super.updateView(data, more)
        // Only a first page with rows picks a default. For a list of [A, B], trade becomes A and
        // A's sub-categories are posted. An empty page leaves trade unchanged.
        if (!more && !data.listData.isNullOrEmpty()) {
            select(data.listData[0])
        }
    }

    private fun select(data: AppletCategory) {
        trade = data
        // The tag "list" is what AppletCateTwoFrag listens on.
        EventBus.getDefault().post(data.sysWxCategoryList, "list")
    }
}
