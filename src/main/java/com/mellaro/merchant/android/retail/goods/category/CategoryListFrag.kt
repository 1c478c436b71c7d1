/*
 * Shows a list of goods categories and tells other screens which category's goods to show by
 * posting that category's id on the EventBus under the tag "TAG_REFRESH_GOODS". The presenter runs
 * on an HttpModel and sends loaded pages to updateView. A tap posts the tapped category, and each
 * non-empty load posts the adapter's selected one half a second later.
 */
package com.mellaro.merchant.android.retail.goods.category

import android.view.View
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import org.simple.eventbus.EventBus

open class CategoryListFrag :
    BaseMvpListFragment<CategoryListContract.CategoryListPresenterApi, CategoryListContract.CategoryListView, PageBean<GoodsCategory>, GoodsCategory>(),
    CategoryListContract.CategoryListView {
    override fun initPresenter() {
        presenter = CategoryListPresenter(HttpModel(context))
    }

    /**
     * The super call runs before the post, so the base list handling of the tap comes first.
     */
    override fun onItemClick(data: GoodsCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        refreshGoodsList(data)
    }

    private fun refreshGoodsList(data: GoodsCategory) {
        // Only the id is sent, and receivers must subscribe with exactly this tag string.
        EventBus.getDefault().post(data.id, "TAG_REFRESH_GOODS")
    }

    override fun getListAdapter(): CategoryListFragAdp {
        return CategoryListFragAdp()
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        recyclerView.setBackgroundResource(R.color.white)
    }

    override fun updateView(data: PageBean<GoodsCategory>, more: Boolean) {
        super.updateView(data, more)
        // Returning here on an empty page means nothing is posted, and data[position] below is
        // never read from an empty list.
        if (data.isEmpty()){
            return
        }
        // After the list is shown, refresh the goods for the currently selected category
        recyclerView?.postDelayed({
            val adp =
                (adapter as BaseSingleCheckAdapter<GoodsCategory>)

            // The selection can point past a shorter reloaded list, so it is clamped to the last
            // row: selectedPosition 5 with 3 items gives position 2.
            var position = adp.selectedPosition
            if (position >= data.size) {
                position = data.size - 1
            }
            refreshGoodsList(data[position])
        }, 500L)
    }


}
