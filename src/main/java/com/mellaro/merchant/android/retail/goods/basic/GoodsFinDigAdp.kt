/*
 * Binds goods rows for a single-choice list, showing each item's name beside a radio button that
 * reflects its isChecked flag; GoodsFinDig uses it as its list adapter.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsFinDigAdp : BaseSingleCheckAdapter<GoodsListItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_finance_mdse_dialog
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsListItem> {
        return Holder(v)
    }

    class Holder(view: View?) : BaseViewHolder<GoodsListItem>(view) {
        override fun initView(view: View) {
        }

        override fun setData(
            data: GoodsListItem,
            position: Int
        ) {
            // The radio button only mirrors data.isChecked and writes nothing back, so the checked
            // row changes only when the item flags change and the row is bound again.
            itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = data.isChecked
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityName
        }
    }
}
