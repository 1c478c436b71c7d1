/*
 * Multi-check grid adapter for MerchantTag items that inflates item_tags_select for every view
 * type and binds each cell through Holder. The checked state lives on the MerchantTag itself:
 * setData copies dict_label into tv_tag and mirrors isChecked into the view's selected state, so a
 * cell shows checks made through BaseMutiCheckAdapter once it is bound again.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag

/**
 * 店铺标签适配器
 */
class ShopTagsAdp : BaseMutiCheckAdapter<MerchantTag>() {
    public override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MerchantTag> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_tags_select
    }

    class Holder(itemView: View) : BaseViewHolder<MerchantTag>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: MerchantTag, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_tag).run {
                text = data.dict_label
                isSelected = data.isChecked
            }
        }
    }
}
