/*
 * Manages supplier categories in one unpaged list. The user adds or edits a category in
 * CategoryEditDig, deletes one after a confirm popup, and reorders them by dragging. Edits,
 * deletes and new orders go through the presenter, a CategoryPresenter over HttpModel. After an
 * edit or a delete, the CategoryStore cache is cleared and the list reloads. A first-page load
 * saves the fetched categories into CategoryStore.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.account2.CategoryStore
import com.mellaro.merchant.android.retail.supplier.bean.Category
import com.mellaro.merchant.android.widget.DragCallback
import com.mellaro.merchant.android.widget.DragDelegate
import com.lxj.xpopup.XPopup

class CategoryManagerAct :
    BaseMvpListActivity<CategoryOperationContract.CategoryOperationPresenter, CategoryOperationContract.CategoryOperationView, PageBeanObj<Category>, Category>(),
    CategoryOperationContract.CategoryOperationView {

    /**
     * hasMore is ignored, so the list stays a single page, matching loadMoreEnabled = false in
     * initOptions.
     */
    override fun setLoadMoreEnabled(hasMore: Boolean) {
        refreshLayout?.f0(false)
    }

    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = false
    }

    override fun getLayoutId() = R.layout.supplier_activity_category_manager

    override fun initView() {
        super.initView()
        // swipe to reveal delete, drag to reorder
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // The adapter must implement DragDelegate, or this cast throws.
        val callback = DragCallback(adapter as DragDelegate)
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = "新增品类"
            it.setOnClickListener {
                // A new category's sort is the current row count: with 5 rows listed, it gets sort
                // 5.
                showCateSetDialog(Category().apply { sort = adapter.itemCount })
            }
        }
    }

    override fun getListAdapter(): CategoryManagerAdp {
        // For a new order with ids 7, 3 and 9, the presenter receives "7,3,9".
        return CategoryManagerAdp {
            // The callback receives the list in its new order and sends the category ids joined by
            // commas, in that order.
            presenter?.sortCategories(it.joinToString(",") { it.categoryId.toString() }
                .removeSuffix(",").removePrefix(","))
        }
    }

    private fun showCateSetDialog(category: Category) {
        CategoryEditDig(category) {
            // After a change the next load asks the backend, not CategoryStore's cache.
            CategoryStore.clearCache()
            reload()
        }.show(supportFragmentManager, "cateEdit")
    }

    override fun onItemClick(data: Category, view: View, position: Int, viewType: Int) {
        // The tapped row's position is stored on the category before the editor opens, as it is in
        // onItemChildClick.
        data.position = position
        showCateSetDialog(data)
    }

    override fun onItemChildClick(category: Category, view: View, position: Int, viewType: Int) {
        // Only the delete button asks for confirmation. Any other child view opens the editor,
        // like a row tap.
        if (view.id == R.id.btnDelete) {
            XPopup.Builder(this).asConfirm(getString(R.string.tip), getString(R.string.supplier_cate_delete_tip)) {
                // categoryId must be non-null here, because !! throws otherwise.
                presenter?.deleteCategory(category.categoryId!!) {
                    CategoryStore.clearCache()
                    reload()
                }
            }.show()
        } else {
            category.position = position
            showCateSetDialog(category)
        }

    }

    override fun updateView(data: PageBeanObj<Category>, more: Boolean) {
        super.updateView(data, more)
        // Only a first-page result, where more is false, is written to CategoryStore.
        if (!more) {
            CategoryStore.saveCategories(data)
        }
    }

    override fun showContent() {
        super.showContent()
        CategoryStore.clearCache()
    }

    override fun initPresenter() {
        // The presenter is created here, so the calls above use presenter?. and do nothing while
        // it is null.
        presenter = CategoryPresenter(HttpModel(this))
    }

}
