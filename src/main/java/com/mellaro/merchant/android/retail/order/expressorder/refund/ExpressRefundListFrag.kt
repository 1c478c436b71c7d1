/*
 * Turns each page of ExpressAfter refund orders into a flat list of MutItem rows for
 * ExpressRefundListAdp. A tap on a row, or on any child view in it, opens ExpressRefundDetailAct
 * with the order's uniqueId. updateView replaces the list on a first load and appends on
 * load-more.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter

/**
 * The after-sale tab of the express orders: refund orders flattened into header (10), goods (11)
 * and footer (12) rows; a tap opens the refund detail of that order.
 */
class ExpressRefundListFrag :
    BaseMvpListFragment<ExpressRefundContract2.ExpressRefundListPresenterContract, ExpressRefundContract2.ExpressRefundListView, PageBean<ExpressAfter>, MutItem>(),
    ExpressRefundContract2.ExpressRefundListView {

    override fun getListAdapter(): BaseRecyclerAdapter<MutItem> = ExpressRefundListAdp()

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
        errorText = "暂无售后订单"
    }

    override fun initPresenter() {
        presenter = ExpressRefundListPresenter(HttpModel(context))
    }

    override fun onItemClick(mutItem: MutItem, view: View, position: Int, viewType: Int) {
        super.onItemClick(mutItem, view, position, viewType)
        openActivity(ExpressRefundDetailAct::class.java, Bundle().apply {
            // Every row carries its order's uniqueId as parentId, so header, goods and footer rows
            // all open the same detail.
            putString("uniqueId", mutItem.parentId)
        })
    }

    override fun onItemChildClick(mutItem: MutItem, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(mutItem, view, position, viewType)
        onItemClick(mutItem, view, position, viewType)
    }

    override fun updateView(data: PageBean<ExpressAfter>?, more: Boolean) {
        val items = mutableListOf<MutItem>()
        // For a page where order A holds two goods and order B holds none, the rows come out as A
        // header, A goods, A goods, A footer, B header, B footer.
        data?.forEachIndexed { index, item ->
            items.add(ExpressAfter().also {
                // The header is a fresh ExpressAfter holding the position, id, state and number
                // copied from the order.
                it.parentPosition = index
                it.parentId = item.uniqueId
                it.orderState = item.orderState
                it.orderNumber = item.orderNumber
                it.mutiType = 10
            })
            // The goods and the order itself are changed in place and reused as rows.
            // parentPosition is this page's index, so it restarts at 0 on each load-more page.
            item.commodityList?.forEach {
                it.parentPosition = index
                it.parentId = item.uniqueId
                it.mutiType = 11
                items.add(it)
            }
            item.parentId = item.uniqueId
            item.mutiType = 12
            items.add(item)
        }
        if (more) {
            adapter.addItems(items)
        } else {
            adapter.setItems2(items)
        }
    }
}
