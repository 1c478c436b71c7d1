/*
 * A dialog that lists goods categories in a three-column grid, lets the user pick one and hands it
 * to the caller. The base list dialog fetches pages of GoodsCategory through
 * RebateCategoryListPresenter and fills RebateCategoryListAdp, which tracks the single selected
 * cell. On confirm, the adapter's selected item goes to the callback given at construction and the
 * dialog closes. If no categories are loaded, both the empty view and the confirm button open
 * RebateCategoryManagerAct.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.elmetec.live.common.fragment.EmptyLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

/**
 * The callback runs only from a successful confirm; cancelling or dismissing the dialog never
 * invokes it.
 */
class RebateCategoryDig(val callback: (GoodsCategory) -> Unit) :
    BaseMvpListDialogFragment<CategoryListContract.ListPresenter, CategoryListContract.ListView, PageBean<GoodsCategory>, GoodsCategory>(),
    CategoryListContract.ListView {

    override fun getListAdapter(): RebateCategoryListAdp {
        return RebateCategoryListAdp()
    }

    override fun initOptions() {
        super.initOptions()
    }

    override fun initPresenter() {
        // The presenter gets its own HttpModel built from the dialog's current context.
        presenter = RebateCategoryListPresenter(HttpModel(context))
    }

    override fun initView(view: View?) {
        super.initView(view)
        requireView().findViewById<TextView>(R.id.tv_title).text = "选择商品分类"
        requireView().findViewById<Button>(R.id.btn_positive).setOnClickListener(this::onConfirmClick)
        requireView().findViewById<Button>(R.id.btn_negative).setOnClickListener(this::onCancelClick)

        // With no categories yet, tapping the empty view opens category management
        emptyLayout.setEmptyClick(object : EmptyLayout.OnEmptyClick {
            override fun onEmptyClick() {
                // Once any category is loaded, a tap on the empty view does nothing.
                if (adapter.size() <= 0) {
                    startActivity(Intent(requireContext(), RebateCategoryManagerAct::class.java))
                }
            }

        })
    }

    private fun onConfirmClick(view: View) {
        // A null or empty list means there is nothing to choose, so the dialog opens category
        // management, shows a toast and closes instead of waiting for a selection.
        if (adapter.items.isNullOrEmpty()) {
            startActivity(Intent(requireContext(), RebateCategoryManagerAct::class.java))
            showToast("暂无分类请先创建分类")
            dismiss()
            return
        }
        // The cast holds because getListAdapter always supplies a RebateCategoryListAdp;
        // selectedItem is null until a cell is tapped, which keeps the dialog open with a toast.
        val item: GoodsCategory? = (adapter as RebateCategoryListAdp).selectedItem
        if (item == null) {
            showToast("请您先选择一个分类")
            return
        }
        callback(item)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Cells run in rows of three, top to bottom.
        return GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goods_category
    }
}
