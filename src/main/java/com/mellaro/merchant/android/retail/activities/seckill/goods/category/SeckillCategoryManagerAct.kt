/*
 * Manages categories in an unpaged list where rows can be dragged to reorder, tapped to edit, or
 * deleted through a confirm dialog, and the title-bar button adds a new one. A reorder sends the
 * ids joined by commas to sortCategories. A delete calls removeCategory and reloads in its
 * callback. The edit dialog gets reload as its completion callback. Drag support needs the adapter
 * from getListAdapter to implement DragDelegate, because initView casts it to that type.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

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

class SeckillCategoryManagerAct : BaseMvpListActivity<CategoryRemoveContract.Presenter, CategoryRemoveContract.View2, PageBean<GoodsCategory>, GoodsCategory>(), CategoryRemoveContract.View2 {


    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = false
    }

    override fun initPresenter() {
        presenter = GoodsRepositoryCategoryManagerPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_manager
    }

    // Sends the new order of the categories after a drag
    override fun getListAdapter() = SeckillCategoryManagerAdp { categories ->
        presenter?.sortCategories(categories
            .map { category -> category.id.toString() }
            .joinToString(",")
            .removePrefix(",")
            .removeSuffix(",")
        )
    }

    /**
     * hasMore is ignored, so the same call runs whatever the page result was. This fits
     * loadMoreEnabled being set to false in initOptions.
     */
    override fun setLoadMoreEnabled(hasMore: Boolean) {
        refreshLayout?.run {
            f0(false)
        }
    }

    override fun initView() {
        super.initView()
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // This cast throws ClassCastException if the list adapter is ever swapped for one that
        // does not implement DragDelegate.
        val callback = DragCallback(adapter as DragDelegate)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)
        // rightText may be null, and then no add button is set up.
        rightText?.run {
            visibility = View.VISIBLE
            setBackgroundResource(R.mipmap.ic_add_category)
            setOnClickListener { showCateSetDialog() }
        }
    }

    override fun onItemClick(data: GoodsCategory, view: View, pos: Int, viewType: Int) {
        // The tapped row index is stored on the item before it goes to the edit dialog.
        data.position = pos
        showCateSetDialog(data)

    }

    override fun onItemChildClick(category: GoodsCategory, view: View, pos: Int, viewType: Int) {
        // Deletion happens only after the dialog's confirm, and the list reloads only once
        // removeCategory invokes its callback. Any other child view opens the editor.
        if (view.id == R.id.btnDelete) {
            TipDialog(
                DialogBuilder<String>()
                    .setTitle(getString(R.string.tip))
                    .setContent(getString(R.string.retail_cate_delete_tip))
                    .setListener { presenter?.removeCategory(category.id) { reload() } })
                .show(supportFragmentManager, "delete")
        } else {
            category.position = pos
            showCateSetDialog(category)
        }
    }

    /**
     * The default is built on each call made without an argument, so sort takes the row count at
     * that moment, for example 4 when four categories are shown.
     */
    private fun showCateSetDialog(category: GoodsCategory = GoodsCategory().apply {
        this.sort = adapter.itemCount
    }) {
        SeckillCategoryEditDig(category, { reload() })
            .show(supportFragmentManager, "cateEdit")
    }

}
