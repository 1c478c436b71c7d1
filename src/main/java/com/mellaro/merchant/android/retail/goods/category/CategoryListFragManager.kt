/*
 * Category list with its own layout and a manage button that opens CategoryManagerAct. It reloads
 * on every resume, so changes made in the manager show up on return. When the list is empty it
 * opens a confirm dialog whose create button also leads to the manager.
 */
package com.mellaro.merchant.android.retail.goods.category

import android.view.View
import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class CategoryListFragManager : CategoryListFrag() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_category_list_manager
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)

        //管理分类
        val btManager = requireView().findViewById<SuperButton>(R.id.btManager)
        // Same destination as the create button in the empty-list dialog.
        btManager.setOnClickListener {
            openPage(CategoryManagerAct::class.java)
        }


    }

    override fun initOptions() {
        super.initOptions()
        // Without this, categories added or deleted in CategoryManagerAct would not appear until a
        // manual refresh.
        reloadOnResume = true
    }

    override fun showEmptyState() {
        super.showEmptyState()

        // The confirm action opens the manager. The cancel action is passed as null.
        XPopup.Builder(context).V(true)
            .asConfirm(
                getString(R.string.tip), getString(R.string.retail_category_create_tip),
                getString(R.string.cancel), getString(R.string.retail_category_create),
                { openPage(CategoryManagerAct::class.java) },
                null, false
            )
            .I()
    }
}
