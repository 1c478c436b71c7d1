/*
 * Binds rebate goods into recycler rows. The base adapter inflates item_activity_goods_select for
 * every view type and wraps each row in a Holder. The Holder shows the name, thumbnail and price,
 * and sends clicks on the select button to the base holder's inner click listener.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateGoodsSelectAdp : BaseRecyclerAdapter<RebateGoods>() {
    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<RebateGoods> {
        return Holder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_goods_select
    }

    class Holder(view: View?) : BaseViewHolder<RebateGoods>(view) {
        override fun initView(view: View) {
            // btnSelect is the id that RebateGoodsSelectFrag.onItemChildClick matches to open the
            // SKU dialog for this row.
            itemView.findViewById<SuperButton>(R.id.btnSelect).setOnClickListener(innerClickListener)
        }

        override fun setData(data: RebateGoods, position: Int) {
            itemView.findViewById<TextView>(R.id.tvGoodsName)?.let {
                it.text = data.commodityName
            }
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)?.let {
                it.setImageURI(data.thumbnail)
            }
            itemView.findViewById<TextView>(R.id.tvPrice)?.let {
                // The price is shown in its plain toString form, with no currency sign or number
                // formatting.
                it.text = data.price.toString()
            }
        }
    }
}
