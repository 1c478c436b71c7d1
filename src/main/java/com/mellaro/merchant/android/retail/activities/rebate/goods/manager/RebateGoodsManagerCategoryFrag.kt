/*
 * Reuses the rebate category list with a layout that has a manage button, and that button opens
 * the category management screen.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager

import android.view.View
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.RebateCategoryListFrag
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.RebateCategoryManagerAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateGoodsManagerCategoryFrag : RebateCategoryListFrag() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_list_manager
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The !! throws at setup if the fragment's view is null or the layout has no
        // R.id.btManager.
        this.view?.findViewById<SuperButton>(R.id.btManager)!!.setOnClickListener {
            openPage(RebateCategoryManagerAct::class.java)
        }
    }
}
