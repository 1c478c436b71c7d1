/*
 * Shows a three-column grid dialog of goods categories loaded through CategoryListPresenterImpl,
 * and hands the picked category to the callback passed in at construction. The adapter supplied
 * here holds the rows, and the confirm button reads its current selection. When there are no
 * categories, the confirm button and the empty view both open GoodsRepositoryCategoryManagerAct so
 * that categories can be created first.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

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

class GoodsRepositoryCategoryDig(
    val callback: (category: GoodsCategory) -> Unit
) : BaseMvpListDialogFragment<CategoryListContract.CategoryListPresenter,
        CategoryListContract.CategoryListView,
        PageBean<GoodsCategory>,
        GoodsCategory>(),
    CategoryListContract.CategoryListView {

    override fun getListAdapter(): GoodsRepositoryCategoryDigAdp =
        GoodsRepositoryCategoryDigAdp()

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions(), so this value wins over anything the base class assigns
        // there.
        autoRefresh = false
    }

    override fun initPresenter() {
        presenter = CategoryListPresenterImpl(
            HttpModel(context)
        )
    }

    override fun initView(view: View?) {
        super.initView(view)
        getView()!!.findViewById<TextView>(R.id.tv_title).text = "选择商品分类"
        getView()!!.findViewById<Button>(R.id.btn_positive).setOnClickListener {
            // A null or empty item list means there is nothing to choose: the user is sent to the
            // category manager with a hint, and the dialog closes without calling callback.
            if (adapter.getItems().isNullOrEmpty()) {
                startActivity(Intent(requireContext(), GoodsRepositoryCategoryManagerAct::class.java))
                showToast("暂无分类请先创建分类")
                dismiss()
                return@setOnClickListener
            } else {
                (adapter as GoodsRepositoryCategoryDigAdp)
                    .getSelectedItem()?.let { category ->
                        callback(category)
                        dismiss()
                    } ?: showToast("请您先选择一个分类")

            }
        }

        getView()!!.findViewById<Button>(R.id.btn_negative).setOnClickListener {
            dismiss()
        }

        emptyLayout.setEmptyClick(object : EmptyLayout.OnEmptyClick {
            override fun onEmptyClick() {
                // Tapping the empty view does nothing once the adapter holds at least one row.
                if (adapter.size() <= 0) {
                    startActivity(Intent(requireContext(), GoodsRepositoryCategoryManagerAct::class.java))
                }
            }
        })
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three columns, vertical scrolling, not reversed.
        return GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    }

    override fun getLayoutId(): Int = R.layout.dialog_goods_category


}
