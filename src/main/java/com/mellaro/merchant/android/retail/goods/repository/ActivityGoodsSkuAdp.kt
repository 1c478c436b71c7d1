/*
 * Binds each ActiveGoodsSku to an ActiveGoodsSkuLayout row and handles its delete requests.
 * setData stores the bound position in the item, so the layout can report it back through
 * delListener.
 */
package com.mellaro.merchant.android.retail.goods.repository

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.retail.widget.ActiveGoodsSkuLayout
import com.mellaro.merchant.android.retail.widget.OnSkuDelete

class ActivityGoodsSkuAdp(var isDistribution: Int, isPromotion: Int) : BaseRecyclerAdapter<ActiveGoodsSku>() {

	override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ActiveGoodsSku> {
		return Holder(v)
	}

	override fun getLayoutId(viewType: Int): Int {
		return R.layout.item_active_goods_sku
	}

	inner class Holder(v: View?) : BaseViewHolder<ActiveGoodsSku>(v) {

		override fun initView(view: View) {
			// The shared delete listener is attached once per holder, not on every bind.
			itemView.findViewById<ActiveGoodsSkuLayout>(R.id.skuLayout).setOnSkuDelete(delListener)
		}

		override fun setData(data: ActiveGoodsSku, pos: Int) {
			data.position = pos
			itemView.findViewById<ActiveGoodsSkuLayout>(R.id.skuLayout).setUpData(data)
		}
	}

	val delListener = object : OnSkuDelete {
		override fun onDelete(position: Int) {
			val item = getItem(position)
			// A row whose skuId is null or 0 has no server id, so it is simply removed.
			if (item?.skuId == null || item.skuId == 0L) {
				removeItemAt(position)  // 删除
			} else {
				// A saved SKU stays in the list, marked so the save deletes it on the server.
				item.isDelect = 1
			}
			// A full refresh rebinds every row, which rewrites each item's stored position after a
			// removal shifts the indices.
			notifyDataSetChanged()
		}
	}

}
