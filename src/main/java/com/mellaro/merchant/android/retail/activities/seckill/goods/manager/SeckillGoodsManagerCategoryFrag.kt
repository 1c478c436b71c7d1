package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import android.view.View
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.goods.category.SeckillCategoryListFrag
import com.mellaro.merchant.android.retail.activities.seckill.goods.category.SeckillCategoryManagerAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillGoodsManagerCategoryFrag : SeckillCategoryListFrag() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_category_list_manager
    }

    override fun initView(view: View?) {
        // The manage button is looked up only after the base setup has run. The cast relies on
        // fragment_category_list_manager containing btManager, and the button opens the category
        // manager screen.
        super.initView(view)
        (getView()?.findViewById<View>(R.id.btManager) as SuperButton).setOnClickListener(::onManagerClick)
    }

    private fun onManagerClick(view: View) {
        openPage(SeckillCategoryManagerAct::class.java)
    }
}
