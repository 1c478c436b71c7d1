/*
 * Shows a list of second-level AppletCategory entries and tracks one chosen entry in trade. The
 * selection moves to a tapped item, to the first item of a first page loaded by the presenter, or
 * to the first item of a list posted on the event bus under the tag "list". A bus list also
 * replaces the adapter's rows. Data is fetched through a SubCategoryPresenter built on an
 * HttpModel for the fragment's context.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory
import android.graphics.Color
import org.simple.eventbus.Subscriber

class AppletCateTwoFrag : BaseMvpListFragment<SubCategoryContract.Presenter, SubCategoryContract.View2,
        PageBean<AppletCategory>, AppletCategory>(),
        SubCategoryContract.View2 {

    /**
     * Stays null until a tap, a loaded first page or a bus list supplies an entry.
     */
    var trade: AppletCategory? = null

    override fun getListAdapter(): TradeTwoAdp {
        return TradeTwoAdp()
    }

    override fun initOptions() {
        super.initOptions()
        enableDivider = true
        dividerColor = Color.parseColor("#f2f2f2")
    }

    override fun initData() {
    }

    override fun onItemClick(data: AppletCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        trade = data
    }


    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initPresenter() {
        presenter = SubCategoryPresenter(HttpModel(context))
    }

    override fun updateView(data: PageBean<AppletCategory>, more: Boolean) {
        super.updateView(data, more)
        // An empty page or a later page leaves the previous selection in place.
        if (!more && !data.isNullOrEmpty()) {
            trade = data[0]
        }
    }

    /**
     * 添加诸行业二级信息
     */
    @Subscriber(tag = "list")
    fun onPullCategory(cates: List<AppletCategory>) {
        // Rows are replaced even when cates is empty, but trade then keeps its old value.
        adapter.setItems2(cates)
        if (!cates.isNullOrEmpty()) {
            trade = cates[0]
        }
    }
}
