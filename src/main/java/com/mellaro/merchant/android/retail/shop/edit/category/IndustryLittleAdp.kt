/*
 * Binds second-level MerchantCate items for a single-check list. Each Holder shows the category's
 * businessName in tv_cate and loads its industryImage URI into the SimpleDraweeView iv_cate.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

class IndustryLittleAdp : BaseSingleCheckAdapter<MerchantCate>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_shop_category_little

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MerchantCate> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<MerchantCate>(itemView) {
        /**
         * No views are cached here, because setData looks up both views again on every bind.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: MerchantCate, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_cate)!!.text = data.businessName
            itemView.findViewById<SimpleDraweeView>(R.id.iv_cate).setImageURI(data.industryImage)
        }
    }
}
