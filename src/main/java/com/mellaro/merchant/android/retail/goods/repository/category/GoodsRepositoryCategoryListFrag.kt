/*
 * Shows goods categories as a single-select list loaded through CategoryListPresenterImpl.
 * Whenever an item is clicked, or a non-empty page arrives, it posts the chosen category's id on
 * the default EventBus under a fixed tag. When the list is empty, it offers a confirm dialog that
 * opens the category manager activity. Reload-on-resume is switched on, so the list is refetched
 * when the fragment resumes.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import android.view.View

import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.lxj.xpopup.XPopup

import org.simple.eventbus.EventBus

open class GoodsRepositoryCategoryListFrag : BaseMvpListFragment<CategoryListContract.CategoryListPresenter,
        CategoryListContract.CategoryListView, PageBean<GoodsCategory>, GoodsCategory>(),
    CategoryListContract.CategoryListView {

    override fun getListAdapter(): GoodsRepositoryCategoryListAdp = GoodsRepositoryCategoryListAdp()

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions() so the base defaults cannot overwrite it.
        reloadOnResume = true
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // Confirming opens GoodsRepositoryCategoryManagerAct; the cancel action is null, so
        // cancelling only closes the dialog.
        XPopup.Builder(context)
            .V(true)
            .asConfirm(
                getString(R.string.tip),
                getString(R.string.retail_category_create_tip),
                getString(R.string.cancel),
                getString(R.string.retail_category_create),
                { openPage(GoodsRepositoryCategoryManagerAct::class.java) }, null, false
            )
            .I()
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setBackgroundResource(R.color.white)
    }

    override fun onItemClick(cate: GoodsCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(cate, view, position, viewType)
        refreshGoodsList(cate)
    }

    override fun initPresenter() {
        presenter = CategoryListPresenterImpl(HttpModel(context))
    }

    override fun updateView(data: PageBean<GoodsCategory>, more: Boolean) {
        super.updateView(data, more)
        // Empty pages post nothing; the empty-state dialog covers that case.
        if (data.isEmpty()) return

        // The adapter's selection is read 500 ms later on the RecyclerView's queue; if
        // recyclerView is null, nothing is posted.
        recyclerView?.postDelayed({
            val currentPosition = (adapter as BaseSingleCheckAdapter<GoodsCategory>).selectedPosition
            // if index exceed size, select the last element
            val category = data[if (currentPosition >= data.size) data.size - 1 else currentPosition]
            refreshGoodsList(category)
        }, 500)
    }

    /**
     * Subscribers registered for the tag "TAG_REFRESH_GOODS1" receive the category id.
     */
    private fun refreshGoodsList(category: GoodsCategory) {
        EventBus.getDefault()
            .post(category.id, "TAG_REFRESH_GOODS1")
    }

}
