/*
 * Shows a list of AgentSellGoods in a RecyclerView. The adapter gives every row the
 * item_dist_goods layout and wraps it in Holder, whose setData writes one goods record into the
 * row's views.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.AgentSellGoods

class DistributionGoodsListAdp : BaseRecyclerAdapter<AgentSellGoods>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dist_goods
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<AgentSellGoods> {
        return Holder(v)
    }


    /**
     * initView is left empty, so nothing is cached. setData looks up each view with findViewById
     * every time a row is bound.
     */
    class Holder(v: View?) : BaseViewHolder<AgentSellGoods>(v) {
        override fun initView(v: View) {}
        override fun setData(data: AgentSellGoods, pos: Int) {
            itemView.findViewById<TextView>(R.id.tvGoodsName).text=data.commodityName

            // Both price fields take the raw values from the bean, with no formatting here. Any
            // display formatting is left to TextViewPrice.
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text=data.originalPrice
            itemView.findViewById<TextViewPrice>(R.id.tvServantsPrice).text=data.servantsPrice
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.thumbnail)
            // The spec line is a fixed label followed by FormatUtil.safeText(itemText), so a
            // missing itemText does not go straight into the string concatenation.
            itemView.findViewById<TextView>(R.id.tvSpec).text= "规格："+ FormatUtil.safeText(data.itemText)
        }
    }
}
