/*
 * Manages goods categories in a single list without paging. Users can swipe an item to reveal
 * delete, drag items to reorder them, tap the right header button to add a category, and tap an
 * item to edit it. Deleting goes through a confirm dialog, and both saving and deleting end in
 * reload(). After a drag, the adapter's callback sends the new order to the presenter as a
 * comma-joined id string.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.widget.DragCallback
import com.mellaro.merchant.android.widget.DragDelegate

class GoodsRepositoryCategoryManagerAct : BaseMvpListActivity<CategoryPageContract.CategoryPagePresenter,
        CategoryPageContract.CategoryPageView, PageBean<GoodsCategory>, GoodsCategory>(),
    CategoryPageContract.CategoryPageView {

    override fun getLayoutId(): Int = R.layout.activity_category_manager

    override fun setLoadMoreEnabled(hasMore: Boolean) {
        // Ignores hasMore and always passes false, matching loadMoreEnabled = false below.
        refreshLayout?.f0(false)
    }

    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = false
    }

    override fun initView() {
        super.initView()
        //add swipe delete listener to list
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // The adapter must implement DragDelegate; otherwise this cast throws ClassCastException.
        val delegate = (adapter as DragDelegate)
        //add drag action
        val dragCallback = DragCallback(delegate)
        ItemTouchHelper(dragCallback).attachToRecyclerView(recyclerView)
        //add right add button
        rightText?.let {
            it.visibility = View.VISIBLE
            it.setBackgroundResource(R.mipmap.ic_add_category)
            it.setOnClickListener { showCateSetDialog() }

        }


    }

    /**
     * A new category defaults to sort equal to the current item count, e.g. 4 items gives sort 4,
     * one past the last index.
     */
    private fun showCateSetDialog(category: GoodsCategory = GoodsCategory().apply {
        sort = adapter.itemCount
    }) {
        // The dialog's callback reloads the list so the change shows.
        GoodsRepositoryCategoryEditDig(category, {
            reload()
        }).show(supportFragmentManager, "cateEdit")
    }

    override fun onItemChildClick(category: GoodsCategory, view: View, position: Int, viewType: Int) {
        // The delete button asks for confirmation first; RefreshCallback reloads the list after
        // deleteCategory.
        if (view.id == R.id.btnDelete) {
            TipDialog(
                DialogBuilder<Any?>()
                    .setTitle(getString(R.string.tip))
                    .setContent(getString(R.string.retail_cate_delete_tip))
                    .setListener {
                        presenter?.deleteCategory(category.id, RefreshCallback(this))
                    }
            ).show(supportFragmentManager, "delete")
        } else {
            // Stores the list position on the category before it is handed to the edit dialog.
            category.position = position
            showCateSetDialog(category)
        }
    }

    override fun onItemClick(data: GoodsCategory, view: View, position: Int, viewType: Int) {
        data.position = position
        showCateSetDialog(data)
    }

    override fun initPresenter() {
        presenter = GoodsRepositoryCategoryManagerPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): GoodsRepositoryCategoryManagerAdp =
        GoodsRepositoryCategoryManagerAdp {
            // Ids in their new order, e.g. [3, 7, 9], become "3,7,9".
            presenter?.sortCategories(it.map { it.id.toString() }.joinToString(",")
                .removeSuffix(",").removePrefix(","))
        }


}
