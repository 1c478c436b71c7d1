/*
 * Reuses CategoryListFrag with its own layout, reloads on every resume and opens
 * CategoryManagerAct from the btManager button.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.view.View
import com.mellaro.merchant.android.retail.supplier.R
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class CategoryListFragMgr : CategoryListFrag() {

    override fun initOptions() {
        super.initOptions()
        // This is assigned after super.initOptions(), so it wins over any value the parent sets.
        reloadOnResume = true
    }

    override fun initView(view: View?) {
        // The button is looked up on this.view after super.initView, so the layout must contain
        // btManager or the cast throws.
        super.initView(view)
        (this.view?.findViewById<View>(R.id.btManager) as SuperButton).setOnClickListener {
            openPage(CategoryManagerAct::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_fragment_category_list
    }
}
