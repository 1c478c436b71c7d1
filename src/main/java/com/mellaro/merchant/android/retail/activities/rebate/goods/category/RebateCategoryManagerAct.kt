/*
 * Lets the user manage goods categories in a single unpaged list. Rows can be swiped to reveal a
 * delete button, dragged to reorder, or tapped to edit. After a drag, the adapter hands back the
 * reordered items, and their ids go to presenter.sortCategories. Deleting and saving both run
 * through dialogs whose callbacks call reload(), so the list is fetched again from the server and
 * not patched locally.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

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

class RebateCategoryManagerAct : BaseMvpListActivity<CategoryManageContract.ManagePresenter, CategoryManageContract.ManageView, PageBean<GoodsCategory>, GoodsCategory>(), CategoryManageContract.ManageView {

    override fun initPresenter() {
        presenter = GoodsCategoryModelImpl(HttpModel(this))
    }

    override fun getListAdapter(): RebateCategoryManagerAdp {
        // submits the categories' ids as a comma-separated string
        return RebateCategoryManagerAdp {
            // The ids are joined in the order the adapter passes them, which becomes the new sort
            // order, e.g. items with ids 3, 8, 5 give "3,8,5".
            presenter?.sortCategories(it.map { item -> item.id.toString() }
                .joinToString(",").removeSuffix(",").removePrefix(","))
        }
    }

    override fun onItemChildClick(category: GoodsCategory, view: View, pos: Int, viewType: Int) {
        // Only the delete button deletes; a tap on any other child view opens the edit dialog.
        if (view.id == R.id.btnDelete) {
            // Removal happens only after the user confirms, and the list reloads only from the
            // removal callback.
            TipDialog(
                DialogBuilder<Any>()
                    .setTitle(getString(R.string.tip))
                    .setContent(getString(R.string.retail_cate_delete_tip))
                    .setListener { presenter?.removeCategory(category.id) { reload() } }
            ).show(supportFragmentManager, "delete")
        } else {
            // Stores the row index on the category before passing it to the edit dialog.
            category.position = pos
            showCateSetDialog(category)
        }
    }

    override fun onItemClick(data: GoodsCategory, view: View, pos: Int, viewType: Int) {
        data.position = pos
        showCateSetDialog(data)
    }

    // without an argument a new category is created at the end of the list
    private fun showCateSetDialog(category: GoodsCategory = GoodsCategory().apply { sort = adapter.itemCount }) {
        // A new category gets the current item count as its sort, e.g. 4 with four rows present.
        RebateCategoryEditDig(category) { reload() }.show(supportFragmentManager, "cateEdit")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_manager
    }

    override fun setLoadMoreEnabled(hasMore: Boolean) {
        // Passes false whatever hasMore is, matching loadMoreEnabled = false in initOptions.
        refreshLayout?.f0(false)
    }

    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = false
    }

    override fun initView() {
        super.initView()
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))

        // The adapter must implement DragDelegate, or this cast throws.
        ItemTouchHelper(DragCallback(adapter as DragDelegate)).attachToRecyclerView(recyclerView)
        // The header's right button creates a new category through the default argument of
        // showCateSetDialog.
        rightText?.let {
            it.setVisibility(View.VISIBLE)
            it.setBackgroundResource(R.mipmap.ic_add_category)
            it.setOnClickListener {
                showCateSetDialog()
            }
        }
    }
}
