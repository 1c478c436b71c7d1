/*
 * Shows the group-buy categories as a non-paging list whose rows can be swiped, dragged, edited or
 * deleted. Each drag step in the adapter calls back into this activity, which sends the new id
 * order to the presenter's sortCategories. Row clicks, the edit button and the add button all open
 * GroupBuyCategoryEditDig. Deletion goes through a confirmation TipDialog first. Both the edit and
 * delete paths end by calling reload to fetch the list again.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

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

class GroupBuyCategoryManagerAct : BaseMvpListActivity<GoodsCategoryManageContract.Presenter, GoodsCategoryManageContract.View2, PageBean<GoodsCategory>, GoodsCategory>(),
    GoodsCategoryManageContract.View2 {

    override fun initPresenter() {
        presenter = GoodsCategoryManagePresenter(HttpModel(this))
    }

    override fun getListAdapter(): GroupBuyCategoryManagerAdp = GroupBuyCategoryManagerAdp {
        // This runs on every single-step move in the adapter and sends the ids in their current
        // list order, so ids 3, 7 and 9 become "3,7,9".
        presenter?.sortCategories(it.map { goodsCategory -> goodsCategory.id.toString() }.joinToString(",").removeSuffix(",").removePrefix(","))
    }

    override fun setLoadMoreEnabled(hasMore: Boolean) {
        // 忽略 hasMore，始终以 false 调用
        refreshLayout?.f0(false)
    }

    override fun onItemChildClick(
        data: GoodsCategory,
        view: View,
        position: Int,
        viewType: Int
    ) {
        // Only btnDelete asks for confirmation; any other child view, such as btnEdit, opens the
        // edit dialog with the row's position recorded.
        if (view.id == R.id.btnDelete) {
            TipDialog(DialogBuilder<String>()
                .setTitle(getString(R.string.tip))
                .setContent(getString(R.string.retail_cate_delete_tip))
                .setListener { deleteCategory(data) }
            ).show(supportFragmentManager, "delete")
        } else {
            data.position = position
            showEditDialog(data)
        }
    }

    fun deleteCategory(data: GoodsCategory) {
        presenter?.deleteCategory(data.id) { this.reload() }
    }

    override fun onItemClick(data: GoodsCategory, view: View, position: Int, viewType: Int) {
        data.position = position
        showEditDialog(data)
    }

    /**
     * With no argument, a new category is built whose sort equals the current row count, so 4 rows
     * give sort 4 and the new category goes last.
     */
    private fun showEditDialog(goodsCategory: GoodsCategory = GoodsCategory().also {
        it.sort = adapter.itemCount
    }) {
        GroupBuyCategoryEditDig(goodsCategory, ::reload).show(supportFragmentManager, "cateEdit")
    }

    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = false
    }

    override fun initView() {
        super.initView()
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // The cast only holds because getListAdapter returns GroupBuyCategoryManagerAdp, which
        // implements DragDelegate.
        ItemTouchHelper(DragCallback(adapter as DragDelegate))
            .attachToRecyclerView(recyclerView)
        rightText?.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.mipmap.ic_add_category)
            setOnClickListener(::onAddClick)
        }
    }

    private fun onAddClick(view: View?) {
        showEditDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_manager
    }

}
