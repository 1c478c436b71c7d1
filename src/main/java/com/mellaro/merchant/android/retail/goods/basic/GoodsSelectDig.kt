/*
 * Reuses the GoodsFinDig list screen for picking goods: it supplies GoodsSelectAdp rows with a
 * divider, fixes the isShelves filter, and fills the adapter from each loaded page.
 */
package com.mellaro.merchant.android.retail.goods.basic

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsSelectDig : GoodsFinDig() {
	override fun initOptions() {
		super.initOptions()
		// Assigned after super.initOptions() so this value replaces any set there.
		isShelves = "1"
	}

	override fun createItemDecoration(): RecyclerView.ItemDecoration {
		val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
			setDrawable(resources.getDrawable(R.drawable.divider, null))
		}
		return divider
	}

	override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem>? {
		return GoodsSelectAdp()
	}

	/**
	 * When more is true the page is appended to the current rows, otherwise it replaces them; bean
	 * must not be null, since !! throws on null.
	 */
	override fun updateView(bean: PageBean<GoodsListItem>?, more: Boolean) {
		if (more) {
			adapter.addItems(bean!!.listData)
		} else {
			adapter.setItems2(bean!!.listData)
		}
	}
}
