/*
 * Category list fragment that swaps in a layout with a manager button and makes that button open
 * the category management screen.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager

import android.view.View
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.goods.repository.category.GoodsRepositoryCategoryListFrag
import com.mellaro.merchant.android.retail.goods.repository.category.GoodsRepositoryCategoryManagerAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GoodsRepositoryManagerCateFrag : GoodsRepositoryCategoryListFrag(){

    private fun onManagerClick(view: View){
        openPage(GoodsRepositoryCategoryManagerAct::class.java)
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The root view must exist and the layout must contain btManager as a SuperButton, or this
        // cast throws.
        val btManager = this.view?.findViewById<View>(R.id.btManager) as SuperButton
        btManager.setOnClickListener(this::onManagerClick)
    }

    override fun getLayoutId(): Int = R.layout.fragment_category_list_manager
}
