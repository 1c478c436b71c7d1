/*
 * Shows a dialog with categories in a three-column grid, loaded through CategoryListPresenterImpl,
 * and hands the picked one to callback. On confirm the choice is read from the adapter's
 * selectedItem; with no selection the user gets a tip and the dialog stays open. When the list has
 * no items, both confirm and a tap on the empty layout open CategoryManagerAct so categories can
 * be created. In that case confirm also shows a toast and closes the dialog.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.elmetec.live.common.fragment.EmptyLayout
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryListDig(val callback: (category: Category) -> Unit) :
    BaseMvpListDialogFragment<CategoryListContract.CategoryListPresenter, CategoryListContract.CategoryListView, PageBeanObj<Category>, Category>(),
    CategoryListContract.CategoryListView {

    override fun getListAdapter(): CategoryListDigAdp = CategoryListDigAdp()

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions() so the base default does not override it.
        dividerEnabled = false
    }

    override fun initPresenter() {
        presenter = CategoryListPresenterImpl(HttpModel(context))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun initView(view: View?) {
        super.initView(view)
        this.view!!.findViewById<TextView>(R.id.tv_title).text = getString(R.string.supplier_category_dialog_title)
        this.view!!.findViewById<Button>(R.id.btn_positive).setOnClickListener { cfmView -> onConfirmClick(cfmView) }
        this.view!!.findViewById<Button>(R.id.btn_negative).setOnClickListener { cfmView -> onCancelClick(cfmView) }
        emptyLayout.setEmptyClick(object : EmptyLayout.OnEmptyClick {
            override fun onEmptyClick() {
                // The empty layout opens the manager only while the adapter holds no items;
                // otherwise the tap is ignored.
                if (adapter.size() <= 0) {
                    startActivity(Intent(context, CategoryManagerAct::class.java))
                }
            }
        })
    }

    private fun onConfirmClick(view: View) {
        // Both a null and an empty item list count as having no categories.
        if (adapter.getItems().isNullOrEmpty()) {
            startActivity(Intent(context, CategoryManagerAct::class.java))
            showToast(getString(R.string.supplier_category_dialog_empty_text))
            dismiss()
            return
        }

        // Relies on getListAdapter having created a CategoryListDigAdp.
        val category = (adapter as CategoryListDigAdp).selectedItem
        if (category == null) {
            showToast(getString(R.string.supplier_category_dialog_select_tip))
            return
        }
        // The chosen category goes to the caller before the dialog is dismissed.
        this.callback(category)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.supplier_dialog_goods_category
}
