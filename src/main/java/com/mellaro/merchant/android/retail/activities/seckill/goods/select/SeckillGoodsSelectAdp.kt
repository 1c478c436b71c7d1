/*
 * Binds each SeckillGoods item of a recycler list to a row that shows its name, thumbnail and
 * price, plus a select button. The adapter gives the row layout and makes one Holder per row. The
 * Holder wires the button once, when its view is set up, and fills the text and image each time a
 * row is bound.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.select

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillGoodsSelectAdp : BaseRecyclerAdapter<SeckillGoods>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<SeckillGoods> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_goods_select
    }

    class Holder(itemView: View?) : BaseViewHolder<SeckillGoods>(itemView) {
        override fun initView(view: View) {
            // The listener is attached once per holder rather than on every bind. The fragment's
            // onItemChildClick reacts to taps on this button's id.
            itemView.findViewById<SuperButton>(R.id.btnSelect).setOnClickListener(innerClickListener)
        }

        override fun setData(data: SeckillGoods, position: Int) {
            itemView.findViewById<TextView>(R.id.tvGoodsName)
                ?.text = data.commodityName

            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)
                ?.setImageURI(data.thumbnail)

            itemView.findViewById<TextView>(R.id.tvPrice)
                ?.text = data.price.toString()
        }
    }
}
