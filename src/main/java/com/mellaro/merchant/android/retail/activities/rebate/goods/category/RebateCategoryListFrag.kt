/*
 * Shows a list of goods categories and broadcasts the chosen category's id on the EventBus under
 * the tag "TAG_REFRESH_GOODS2", so a listener elsewhere can reload goods for that category. After
 * each page loads, it waits 500 ms and then posts whichever category the single-check adapter has
 * selected. A tap posts the tapped category instead. An empty list brings up a confirm popup that
 * can open RebateCategoryManagerAct. Because the list reloads on resume, categories created there
 * show up when the user comes back.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import android.view.View

import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.lxj.xpopup.XPopup

import org.simple.eventbus.EventBus

/**
 * @description 分类选择
 */
open class RebateCategoryListFrag : BaseMvpListFragment<CategoryListContract.ListPresenter, CategoryListContract.ListView, PageBean<GoodsCategory>, GoodsCategory>(), CategoryListContract.ListView {

    override fun initPresenter() {
        presenter = RebateCategoryListPresenter(HttpModel(context))
    }

    //refresh goods list with the category data
    private fun refreshGoodsList(cate: GoodsCategory) {
        // Only the id is sent, not the whole category, so subscribers must accept the id's type
        // under this exact tag.
        EventBus.getDefault().post(cate.id, "TAG_REFRESH_GOODS2")
    }

    override fun updateView(data: PageBean<GoodsCategory>, more: Boolean) {
        super.updateView(data, more)
        // Without this guard, an empty page would make data.size - 1 equal -1 and the lookup below
        // would fail.
        if (data.isEmpty()) return
        recyclerView?.postDelayed({
            // The selection is read when the delayed block runs, not when the data arrives.
            val cur = (adapter as BaseSingleCheckAdapter<*>).selectedPosition
            // An out-of-range selection falls back to the last item, e.g. selection 7 with 5
            // categories posts data[4].
            refreshGoodsList(data[if (cur < data.size) cur else data.size - 1])
        }, 500)
    }

    override fun onItemClick(cate: GoodsCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(cate, view, position, viewType)
        // Posts the tapped category directly rather than re-reading the adapter's selection.
        refreshGoodsList(cate)
    }

    override fun getListAdapter(): RebateCategoryListAdp {
        return RebateCategoryListAdp()
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // Only the confirm button has an action, which opens the manager screen; cancel passes a
        // null listener.
        XPopup.Builder(context).V(true)
            .asConfirm(getString(R.string.tip),
                getString(R.string.retail_category_create_tip),
                getString(R.string.cancel),
                getString(R.string.retail_category_create),
                { openPage(RebateCategoryManagerAct::class.java) },
                null, false).I()
    }

    override fun initOptions() {
        super.initOptions()
        // Reloading on resume lets categories added in the manager appear without a manual
        // refresh.
        reloadOnResume = true
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setBackgroundResource(R.color.white)
    }
}
