/*
 * Lists goods for single selection: the adapter creates a Holder for the item_goods_select layout,
 * and setData fills each row from a GoodsListItem, with a radio button mirroring the item's
 * isChecked flag.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsSelectAdp : BaseSingleCheckAdapter<GoodsListItem>() {
	override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsListItem> {
		return Holder(v)
	}

	override fun getLayoutId(viewType: Int): Int {
		return R.layout.item_goods_select
	}

	internal class Holder(view: View?) : BaseViewHolder<GoodsListItem>(view) {
		override fun initView(view: View) {

		}

		/**
		 * Each call looks the views up again; sales and stock get fixed text prefixes, and the
		 * price comes from the item's tempSku.
		 */
		override fun setData(item: GoodsListItem, position: Int) {
			itemView.findViewById<TextView>(R.id.tvSellNum)?.text = "销量：" + item?.volume
			itemView.findViewById<TextView>(R.id.tvGoodName)?.text = item?.commodityName
			itemView.findViewById<TextViewPrice>(R.id.tvPrice)?.text =
				item?.tempSku?.originalPrice.toString()
			itemView.findViewById<TextView>(R.id.tvStock)?.text =
				"库存：" + item?.tempSku?.stockStr
			itemView.findViewById<SimpleDraweeView>(R.id.ivGood)
				?.setImageURI(item?.thumbnail)

			// A null flag leaves the button unchecked, so a recycled row never keeps another row's
			// selection.
			itemView.findViewById<RadioButton>(R.id.rbSelect)
				.isChecked = item?.isChecked ?: false
		}
	}
}
