/*
 * Renders each RebateGoods as one list row with its name, price and thumbnail. It also routes taps
 * on the row's delete and edit buttons to innerClickListener, which it inherits from the base
 * holder. RebateGoodsManagerFrag's onItemChildClick switches on these same two ids.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateGoodsManagerAdp : BaseRecyclerAdapter<RebateGoods>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_goods_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<RebateGoods> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<RebateGoods>(itemView) {
        override fun initView(view: View) {
            // Click listeners are set once, when the holder is created, rather than on every bind.
            // The position therefore has to come from the base listener machinery, not from here.
            itemView.findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
        }

        override fun setData(data: RebateGoods, position: Int) {
            // The safe calls let a layout that lacks one of these views skip that field instead of
            // crashing.
            itemView.findViewById<TextView>(R.id.tvGoodsName)?.apply {
                text = data.commodityName
            }
            itemView.findViewById<TextView>(R.id.tvPrice)?.apply {
                // The price is shown through plain toString, with no currency or decimal
                // formatting.
                text = data.price.toString()
            }
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)?.apply {
                setImageURI(data.thumbnail)
            }
        }
    }
}
