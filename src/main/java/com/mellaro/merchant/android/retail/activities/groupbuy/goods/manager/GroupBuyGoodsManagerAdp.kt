/*
 * Binds group-buy goods to list rows, each showing name, price and thumbnail image, with delete
 * and edit buttons routed to the adapter's shared inner click listener.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyGoodsManagerAdp : BaseRecyclerAdapter<GroupBuyGoods>() {
	override fun getLayoutId(viewType: Int): Int {
		return R.layout.item_activity_goods_manager
	}

	override fun createViewHolder(
		v: View,
		viewType: Int
	): BaseViewHolder<GroupBuyGoods> {
		return Holder(v)
	}

	class Holder(itemView: View?) : BaseViewHolder<GroupBuyGoods>(itemView) {
		override fun initView(view: View) {
			// Both buttons share one listener, which has to tell delete from edit apart by the
			// clicked view.
			itemView.findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
			itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
		}

		override fun setData(
			data: GroupBuyGoods,
			position: Int
		) {
			// Safe calls skip any of these views that the row layout lacks instead of throwing.
			itemView.findViewById<TextView>(R.id.tvGoodsName)?.text = data.commodityName
			// Price is rendered through toString with no formatting, so no currency sign or fixed
			// decimal places are added.
			itemView.findViewById<TextView>(R.id.tvPrice)?.setText(data.price.toString())
			itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)?.setImageURI(data.thumbnail)
		}
	}
}
