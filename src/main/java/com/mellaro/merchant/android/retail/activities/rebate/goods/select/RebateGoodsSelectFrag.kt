/*
 * Shows the paged rebate goods list and opens a SKU dialog for the tapped item. The base list
 * fragment takes its adapter from getListAdapter and its presenter from initPresenter. An
 * event-bus subscription passes a category id to the presenter, which stores it as the filter
 * before reloading.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import org.simple.eventbus.Subscriber

open class RebateGoodsSelectFrag : BaseMvpListFragment<RebateGoodsSelectContract.GoodsSelectPresenter, RebateGoodsSelectContract.GoodsSelectView, PageBean<RebateGoods>, RebateGoods>(),
    RebateGoodsSelectContract.GoodsSelectView {

    override fun onItemChildClick(data: RebateGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSelect -> {
                activity?.let {
                    // The dialog is shown in the child fragment manager. Its confirm handler then
                    // finishes the host activity with the chosen goods.
                    RebateGoodsSkuDig(data).show(childFragmentManager, "sku")
                }
            }
        }
    }

    override fun initData() {
    }

    override fun initPresenter() {
        presenter = RebateGoodsSelectPresenterImpl(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<RebateGoods> {
        return RebateGoodsSelectAdp()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    @Subscriber(tag = "TAG_REFRESH_GOODS2")
    fun loadGoodsListById(cateId: Long?) {
        presenter?.loadGoodsListById(cateId)
    }
}
