/*
 * Dialog that lists goods categories in a three-column grid and passes the one the user selects to
 * the callback before closing. When there are no categories, confirming or tapping the empty
 * layout opens CategoryManagerAct so the user can create some.
 */
package com.mellaro.merchant.android.retail.goods.category

import com.elmetec.live.common.fragment.EmptyLayout
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategoryListDig(
        val callback: (GoodsCategory) -> Unit
) : BaseMvpListDialogFragment<CategoryListContract.CategoryListPresenterApi, CategoryListContract.CategoryListView, PageBean<GoodsCategory>, GoodsCategory>(),
    CategoryListContract.CategoryListView {
    private fun onPositiveClick(v: View) {
        // An empty list sends the user to category management, shows a hint and closes the dialog
        // without calling callback.
        if (adapter.getItems().isNullOrEmpty()) {
            startActivity(Intent(requireContext(), CategoryManagerAct::class.java))
            showToast("暂无分类请先创建分类")
            dismiss()
            return
        }
        // The cast holds because getListAdapter returns CategoryListDigAdp; if nothing is
        // selected, a hint is shown and the dialog stays open.
        val goodsCategory = (adapter as CategoryListDigAdp).getSelectedCategory() ?: run {
            showToast("请您先选择一个分类")
            return
        }
        callback(goodsCategory)
        dismiss()
    }

    private fun onNegativeClick(v: View) {
        dismiss()
    }

    override fun initOptions() {
        super.initOptions()
        // Turns off the base class's autoRefresh flag after the base defaults are set, so this
        // call must come after super.
        autoRefresh = false
    }

    override fun initPresenter() {
        presenter = CategoryListPresenter(HttpModel(context))
    }

    override fun initView(view: View?) {
        super.initView(view)
        (this.view?.findViewById<View>(R.id.tv_title) as TextView).text = "选择商品分类"
        (this.view?.findViewById<View>(R.id.btn_positive) as Button).setOnClickListener(this::onPositiveClick)
        (this.view?.findViewById<View>(R.id.btn_negative) as Button).setOnClickListener(this::onNegativeClick)
        emptyLayout.setEmptyClick(object : EmptyLayout.OnEmptyClick {
            override fun onEmptyClick() {
                // Opens category management only while the adapter holds no items.
                if (adapter.size() <= 0) {
                    startActivity(Intent(requireContext(), CategoryManagerAct::class.java))
                }
            }
        })
    }

    override fun getListAdapter(): CategoryListDigAdp {
        return CategoryListDigAdp()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, vertical scrolling, not reversed.
        return GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goods_category
    }
}
