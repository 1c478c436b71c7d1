/*
 * Binds each seckill finance item to a list row: the sales amount with a leading plus, the product
 * thumbnail, name and time, and a labelled sales count. The adapter uses one row layout for every
 * view type. The Holder does nothing in initView and looks up each view again on every setData
 * call.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceDataItem

class SeckillFinanceAdp : BaseRecyclerAdapter<SeckillFinanceDataItem>(){
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_seckill_finance
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<SeckillFinanceDataItem>(itemView){
        override fun initView(view: View) {
        }

        override fun setData(data: SeckillFinanceDataItem, position: Int) {
            // Plain string concatenation, so a salesMoney of 12.5 shows as "+12.5".
            itemView.findViewById<TextView>(R.id.tvAllMarketing).text = "+" + data.salesMoney
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.thumbnail)
            // When commodityInfo is null, the safe calls set null text, which shows the name and
            // time views empty.
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            itemView.findViewById<TextView>(R.id.tvDateTime).text = data.commodityInfo?.addTime
            itemView.findViewById<TextView>(R.id.tvBuyCount).text = "销售数量：" + data.orderCount
        }
    }
}
