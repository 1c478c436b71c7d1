/*
 * Lists one shop category's goods in the shared MVP list fragment, with the presenter on an
 * HttpModel and GoodsListFragAdp for rows. The class is open: initView calls initListView after
 * the base set-up, so subclasses add row behaviour there. A bus event hands the chosen category id
 * to the presenter, which does the loading.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import org.simple.eventbus.Subscriber

/**
 * Goods of one shop category. The category list beside it posts the chosen category id under
 * "TAG_REFRESH_GOODS", and the list reloads for that id.
 */
open class GoodsListFrag :
    BaseMvpListFragment<GoodsClassifyContract.GoodsClassifyPresenter, GoodsClassifyContract.GoodsClassifyView, PageBean<GoodsListItem>, GoodsListItem>(),
    GoodsClassifyContract.GoodsClassifyView {

    override fun initPresenter() {
        presenter = GoodsClassifyPresenterImpl(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem> {
        return GoodsListFragAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Called after super so the list view and adapter already exist when subclasses use them.
        initListView()
    }

    /**
     * Runs once the list view exists; subclasses set up their rows here.
     */
    open fun initListView() {
    }

    @Subscriber(tag = "TAG_REFRESH_GOODS")
    fun onClassifySelected(classifyId: Long) {
        // The id goes straight to the presenter; this fragment keeps no category state of its own.
        presenter?.onClassifySelected(classifyId)
    }
}
