/*
 * Turns group-buy goods into selectable list rows, binding each row's name, price and thumbnail.
 * The select button's clicks go through the base adapter's shared inner click listener.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * Describe: 团购商品选择
 *
 */

class GroupBuyGoodsSelectAdp : BaseRecyclerAdapter<GroupBuyGoods>() {
    class Holder(view: View?) : BaseViewHolder<GroupBuyGoods>(view) {

        override fun initView(view: View) {
            // Wires the select button to the base adapter's inner click listener, which is where
            // the fragment's btnSelect handling gets its taps.
            itemView.findViewById<SuperButton>(R.id.btnSelect).setOnClickListener(innerClickListener)
        }

        override fun setData(data: GroupBuyGoods, position: Int) {
            // Each bind looks the views up again by id; the safe calls skip any view the row
            // layout lacks.
            itemView.findViewById<TextView>(R.id.tvGoodsName)?.text = data.commodityName
            itemView.findViewById<TextView>(R.id.tvPrice)?.text = data.price.toString()
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)?.setImageURI(data.thumbnail)

        }
    }

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): BaseViewHolder<GroupBuyGoods> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        // Every view type uses this one row layout.
        return R.layout.item_activity_goods_select
    }

}
