/*
 * Lists categories and posts the chosen one on the default EventBus with the tag
 * TAG_REFRESH_GOODS, so a subscriber elsewhere reloads that category's goods. A post happens on
 * each item click. A post also happens, after a short delay, when a first non-empty page loads,
 * using the adapter's currently selected position. The class is open so it can be extended.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.view.View
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category
import org.simple.eventbus.EventBus

open class CategoryListFrag :
    BaseMvpListFragment<CategoryListContract.CategoryListPresenter, CategoryListContract.CategoryListView, PageBeanObj<Category>, Category>(),
    CategoryListContract.CategoryListView {
    override fun getListAdapter(): CategoryListFragAdp = CategoryListFragAdp()

    override fun initPresenter() {
        presenter = CategoryListPresenterImpl(HttpModel(context))
    }

    override fun updateView(data: PageBeanObj<Category>, more: Boolean) {
        super.updateView(data, more)
        // An empty or further page posts no refresh, so the goods list keeps what it showed before.
        if (data.isEmpty() || more) {
            return
        }
        // Refresh the goods of the currently selected category, clamped to the loaded size
        recyclerView?.postDelayed({
            var currentPosition = (adapter as BaseSingleCheckAdapter<Category>).selectedPosition
            // Clamps a stale selection to the last loaded item; for example, a selected position
            // of 5 with 3 items becomes 2.
            currentPosition = if (currentPosition >= data.size) data.size - 1 else currentPosition
            refreshGoodsList(data.listData[currentPosition])
        }, 500)
    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setBackgroundResource(R.color.white)
    }

    override fun onItemClick(cate: Category, view: View, position: Int, viewType: Int) {
        // super runs first so the base list handles the click before the goods refresh is posted.
        super.onItemClick(cate, view, position, viewType)
        refreshGoodsList(cate)
    }

    private fun refreshGoodsList(cate: Category) {
        // A subscriber must use this same tag string to receive the category.
        EventBus.getDefault().post(cate, "TAG_REFRESH_GOODS")
    }
}
