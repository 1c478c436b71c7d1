/*
 * Adapter for the template pager in GoodsSkinAct: each page uses the item_shop_template layout and
 * shows only the template's image.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.ShopTemplate

class GoodsSkinAdp : BaseRecyclerAdapter<ShopTemplate>() {
	override fun getLayoutId(viewType: Int): Int {
		return R.layout.item_shop_template
	}

	override fun createViewHolder(v: View, viewType: Int): Holder {
		return Holder(v)
	}


	class Holder(itemView: View) : BaseViewHolder<ShopTemplate>(itemView) {
		override fun initView(view: View) {
		}

		override fun setData(data: ShopTemplate, position: Int) {
			// Only imgUrl is bound here; the template's name is shown by the activity outside the
			// pager, from onPageSelected.
			itemView.findViewById<SimpleDraweeView>(R.id.ivTemplate).setImageURI(data.imgUrl)
		}
	}
}
