/*
 * Shows goods categories in a three-column grid dialog and returns the one the user picks through
 * callback. initPresenter attaches a GoodsCategoryListPresenter built on HttpModel, and
 * GroupBuyCategoryDigAdp holds the items and the current selection. The confirm button passes that
 * selection on and closes the dialog. When there are no items, both the confirm button and a tap
 * on the empty layout open GroupBuyCategoryManagerAct so a category can be created.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.elmetec.live.common.fragment.EmptyLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import kotlinx.android.synthetic.main.dialog_goods_category.*

class GroupBuyCategoryDig(
    val callback: (category: GoodsCategory) -> Unit
) : BaseMvpListDialogFragment<GoodsCategoryListContract.Presenter, GoodsCategoryListContract.View2, PageBean<GoodsCategory>, GoodsCategory>(),
    GoodsCategoryListContract.View2 {

    override fun getListAdapter(): GroupBuyCategoryDigAdp {
        return GroupBuyCategoryDigAdp()
    }

    override fun initPresenter() {
        presenter = GoodsCategoryListPresenter(HttpModel(context))
    }

    override fun initView(view: View?) {
        super.initView(view)
        tv_title.text = "选择商品分类"
        btn_positive.setOnClickListener {
            // no categories yet: send the user to create one
            if (adapter.items.isNullOrEmpty()) {
                startActivity(Intent(context, GroupBuyCategoryManagerAct::class.java))
                showToast("暂无分类请先创建分类")
                dismiss()
                return@setOnClickListener
            }
            (adapter as GroupBuyCategoryDigAdp).selectedItem?.let { callback.invoke(it) }
                ?: run {
                    // This runs only when nothing is selected, because callback returns Unit and
                    // so let never yields null; returning here keeps the dialog open for a choice.
                    showToast("请您先选择一个分类")
                    return@setOnClickListener
                }
            dismiss()
        }

        btn_negative.setOnClickListener {
            dismiss()
        }
        emptyLayout.setEmptyClick(object : EmptyLayout.OnEmptyClick {
            override fun onEmptyClick() {
                // Size is checked again so that a tap on the empty layout does nothing while items
                // are shown.
                if (adapter.size() <= 0) {
                    startActivity(Intent(context, GroupBuyCategoryManagerAct::class.java))
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goods_category
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    }
}
