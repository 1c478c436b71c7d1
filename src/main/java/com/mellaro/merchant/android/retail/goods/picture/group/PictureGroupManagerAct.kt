/*
 * Screen that lists picture groups and lets the user add, edit, delete and reorder them. List data
 * arrives through updateView, which copies non-appending loads into PictureGroupCache, while an
 * empty result clears that cache. Row clicks and the header add button open PictureGroupEditDig,
 * and deletions go through a confirm dialog; both call reload() on success. Drag reordering hands
 * the adapter's list to sortGroups as a comma-joined id string.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import com.mellaro.merchant.android.retail.cache.PictureGroupCache
import com.mellaro.merchant.android.widget.DragCallback
import com.mellaro.merchant.android.widget.DragDelegate

class PictureGroupManagerAct :
    BaseMvpListActivity<PictureGroupListContract.PictureGroupListPresenter, PictureGroupListContract.PictureGroupListView, PageBean<PictureGroup>, PictureGroup>(),
    PictureGroupListContract.PictureGroupListView {

    /**
     * A new group gets sort equal to the current row count. With 4 rows its sort is 4, one past
     * the last index, so it lands after them. The dialog treats groupId 0 as a new group.
     */
    private fun showCateSetDialog(category: PictureGroup = PictureGroup().apply {
        sort = adapter.itemCount
    }) {
        PictureGroupEditDig(category) {
            reload()
        }.show(supportFragmentManager, "cateEdit")
    }

    override fun showEmptyState() {
        super.showEmptyState()
        PictureGroupCache.clearCache()
    }

    override fun initPresenter() {
        presenter = PictureGroupListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): PictureGroupManagerAdp {
        return PictureGroupManagerAdp {
            // For groups with ids 3, 7 and 9 in the list the adapter passes, the presenter
            // receives "3,7,9".
            presenter?.sortGroups(
                it.joinToString(separator = ",") { category ->
                    category.groupId.toString()
                }.removeSuffix(",").removePrefix(",")
            )
        }
    }

    override fun onItemChildClick(category: PictureGroup, view: View, pos: Int, viewType: Int) {
        // Delete only runs after the user confirms the tip dialog. The toast and reload happen in
        // removeGroup's success callback.
        if (view.id == R.id.btnDelete) {
            TipDialog(
                DialogBuilder<Any?>().setTitle(getString(R.string.tip))
                    .setContent(getString(R.string.retail_cate_delete_tip))
                    .setListener {
                        presenter?.removeGroup(category.groupId) {
                            showToast(getString(R.string.act_category_manager_delete_suc))
                            reload()
                        }
                    }
            ).show(supportFragmentManager, "delete")
        } else {
            // The row index is stored on the group before editing, so the dialog works on the
            // clicked instance.
            category.position = pos
            showCateSetDialog(category)
        }
    }

    override fun onItemClick(data: PictureGroup, view: View, pos: Int, viewType: Int) {
        data.position = pos
        showCateSetDialog(data)
    }

    override fun updateView(data: PageBean<PictureGroup>, more: Boolean) {
        super.updateView(data, more)
        // The cache is written only when more is false, so it mirrors a full reload rather than an
        // appended page.
        if (!more) {
            PictureGroupCache.saveCache(data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_manager
    }

    override fun setLoadMoreEnabled(hasMore: Boolean) {
        refreshLayout?.f0(false)
    }

    override fun initView() {
        super.initView()
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // The adapter must implement DragDelegate, or this cast throws ClassCastException.
        val callback = DragCallback(adapter as DragDelegate)
        ItemTouchHelper(callback).let {
            it.attachToRecyclerView(recyclerView)
        }
        rightText?.visibility = View.VISIBLE
        rightText?.setBackgroundResource(R.mipmap.ic_add_category)
        rightText?.setOnClickListener { showCateSetDialog() }
    }

}
