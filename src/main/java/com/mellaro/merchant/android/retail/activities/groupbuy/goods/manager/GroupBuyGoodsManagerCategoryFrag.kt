/*
 * Reuses the group-buy category list with a layout that adds a manager button, which opens the
 * category management page.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import android.view.View
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.category.GroupBuyCategoryListFrag
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.category.GroupBuyCategoryManagerAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyGoodsManagerCategoryFrag :
	GroupBuyCategoryListFrag() {
	override fun getLayoutId(): Int {
		return R.layout.fragment_category_list_manager;
	}

	/**
	 * The cast has no null check, so this layout must contain btManager as a SuperButton by the
	 * time initView runs.
	 */
	override fun initView(rootView: View?) {
		super.initView(rootView)
		(view?.findViewById<View>(R.id.btManager) as SuperButton)
			.setOnClickListener(this::onManagerButtonClick)
	}

	private fun onManagerButtonClick(v: View) {
		openPage(GroupBuyCategoryManagerAct::class.java)
	}
}
