/*
 * Shows order finance entries in a list fragment with pull-to-refresh turned off. Loading begins
 * only when a host calls loadOrder, which passes the filter to the presenter created in
 * initPresenter. Rows are drawn by OrderFinListAdp and separated by a divider drawable.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.OrderFinance

class OrderFinListFrag :
    BaseMvpListFragment<OrderFinListC.Presenter, OrderFinListC.View, PageBean<OrderFinance>, OrderFinance>(),
    OrderFinListC.View {
    override fun initData() {
        // Loading is started through loadOrder.
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions so the base defaults cannot override it.
        enableRefresh = false
    }

    /**
     * clipToPadding is set after super.initView, which sets up recyclerView, so the setting lands
     * on that list.
     */
    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.clipToPadding = true
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // A null theme loads the drawable without theme attributes.
        val drawable = resources.getDrawable(R.drawable.divider, null)
        decoration.setDrawable(drawable)
        return decoration
    }

    override fun initPresenter() {
        // HttpModel built from the fragment context serves as the presenter's data loader.
        presenter = OrderFinancePresenter(HttpModel(context))
    }

    /**
     * Uses the presenter from initPresenter, so this must not be called before the fragment has
     * set it up.
     */
    fun loadOrder(commodityId: Long? = null, startTime: String, endTime: String) {
        presenter.loadOrder(commodityId, startTime, endTime)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<OrderFinance> {
        return OrderFinListAdp()
    }

}
