/*
 * Screen for managing goods categories in one unpaged list. Rows respond to swipe touches and to
 * an ItemTouchHelper built from the adapter as a DragDelegate. Taps and child clicks open the edit
 * dialog or a delete confirmation, and the toolbar button opens the dialog for a new category. The
 * adapter's callback list is turned into a comma-separated id string and sent through
 * sortCategories. Deletes and dialog saves reload the list afterwards.
 */
package com.mellaro.merchant.android.retail.goods.category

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

class CategoryManagerAct :
    BaseMvpListActivity<CategorySortContract.CategorySortPresenterApi, CategorySortContract.CategorySortView, PageBean<GoodsCategory>, GoodsCategory>(),
    CategorySortContract.CategorySortView {
    override fun initPresenter() {
        presenter = CategorySortPresenter(HttpModel(this))
    }

    override fun getListAdapter(): CategoryManagerAdp {
        // The id order follows the list the adapter passes back: ids 3, 7, 9 become "3,7,9". If
        // presenter is null, nothing is sent.
        return CategoryManagerAdp { result: List<GoodsCategory> ->
            presenter?.sortCategories(result.joinToString(",") { cate ->
                cate.id.toString()
            }.removePrefix(",").removeSuffix(","))
        }
    }

    override fun initView() {
        super.initView()

        //拖拽删除
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // The adapter must implement DragDelegate, or this cast throws ClassCastException.
        val callback = DragCallback(adapter as DragDelegate)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)

        rightText?.visibility = View.VISIBLE
        rightText?.setBackgroundResource(R.mipmap.ic_add_category)
        rightText?.setOnClickListener {
            showCateSetDialog()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_category_manager

    override fun setLoadMoreEnabled(hasMore: Boolean) {
        // hasMore is ignored, so paging stays off no matter what the server reports.
        refreshLayout?.f0(false)
    }

    override fun initOptions() {
        super.initOptions()
        // All categories load at once, and the sort string is built from the full list.
        loadMoreEnabled = false
    }


    override fun onItemChildClick(data: GoodsCategory, view: View, position: Int, viewType: Int) {
        // Deleting needs confirmation, and reload runs only inside the presenter's completion
        // callback for the delete.
        if (view.id == R.id.btnDelete) {
            val tipDialog = TipDialog(
                DialogBuilder<Any?>()
                    .setTitle(getString(R.string.tip))
                    .setContent(getString(R.string.retail_cate_delete_tip))
                    .setListener {
                        presenter?.deleteCategory(data.id) {
                            reload()
                        }
                    }
            )

            // The tag "delete" identifies this dialog in the fragment manager.
            tipDialog.show(supportFragmentManager, "delete")
        } else {
            // Any other child view edits the row. The row's adapter position is stored on the
            // category passed to the dialog.
            data.position = position
            showCateSetDialog(data)

        }
    }

    override fun onItemClick(data: GoodsCategory, view: View, position: Int, viewType: Int) {
        data.position = position
        showCateSetDialog(data)
    }

    // Without an argument a new category is created at the end of the list
    private fun showCateSetDialog(
        category: GoodsCategory = GoodsCategory().also { it.sort = adapter.itemCount }
    ) {
        // The list reloads when the dialog calls back, so edits and new categories show up at
        // once. With 4 rows, a new category gets sort 4.
        CategoryEditDig(category) {
            reload()
        }.show(supportFragmentManager, "cateEdit")
    }

}
