/*
 * A list dialog that shows goods categories in a grid loaded by CategoryListPresenter and returns
 * the chosen one through callback. The positive button hands back the adapter's selected item and
 * closes the dialog. If no categories are loaded, it opens the category manager screen instead so
 * the user can create one, and a tap on the empty state does the same. The negative button only
 * closes the dialog.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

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

class SeckillCategoryDig(val callback: (GoodsCategory) -> Unit) :
    BaseMvpListDialogFragment<CategoryListContract.Presenter, CategoryListContract.View2, PageBean<GoodsCategory>, GoodsCategory>(),
    CategoryListContract.View2 {

    override fun getListAdapter(): SeckillCategoryListAdp {
        return SeckillCategoryListAdp()
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_goods_category
    }

    override fun initPresenter() {
        presenter = CategoryListPresenter(HttpModel(context))
    }

    override fun bindViews(view: View?) {
        super.bindViews(view)
        requireView().findViewById<TextView>(R.id.tv_title).text = "选择商品分类"
        requireView().findViewById<Button>(R.id.btn_positive).setOnClickListener { onPositiveClick(it) }
        requireView().findViewById<Button>(R.id.btn_negative).setOnClickListener { onNegativeClick(it) }
        emptyLayout.setEmptyClick(object : EmptyLayout.OnEmptyClick {
            override fun onEmptyClick() {
                // The empty-state tap navigates only when the list holds nothing; while items are
                // present the tap is ignored.
                if (adapter.size() <= 0) {
                    startActivity(Intent(context, SeckillCategoryManagerAct::class.java))
                }
            }
        })

    }

    /**
     * A vertical grid three columns wide.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    }

    private fun onPositiveClick(view: View) {
        // No categories yet: send the user to create one first
        if (adapter.items.isNullOrEmpty()) {
            startActivity(Intent(context, SeckillCategoryManagerAct::class.java))
            showToast("暂无分类请先创建分类")
            // The dialog closes without calling callback, so the caller gets no category from this
            // path.
            dismiss()
            return
        }

        (adapter as SeckillCategoryListAdp).selectedItem?.let {
            callback(it)
            dismiss()
        } ?: run {
            showToast("请您先选择一个分类")
            return
        }

    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

}
