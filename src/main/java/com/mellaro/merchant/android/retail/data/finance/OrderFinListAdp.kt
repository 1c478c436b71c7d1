/*
 * Binds OrderFinance entries into item_finance_merchance rows, with one Holder per row showing the
 * goods name, order time, amount and paid money.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.OrderFinance

/**
 * 商品的财务流水
 * data-finance
 */
class OrderFinListAdp : BaseRecyclerAdapter<OrderFinance>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<OrderFinance> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_finance_merchance
    }

    class Holder(itemView: View?) : BaseViewHolder<OrderFinance>(itemView) {
        override fun setData(data: OrderFinance?, position: Int) {
            // Views are looked up on each bind, so initView needs no setup; null data sets every
            // text to null, which TextView shows as empty.
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data?.commodityName
            itemView.findViewById<TextView>(R.id.tvDate).text=data?.orderTimeStr
            itemView.findViewById<TextView>(R.id.tvAmount).text=data?.amount
            itemView.findViewById<TextView>(R.id.tvMoney).text=data?.payMoney
        }

        override fun initView(view: View) {

        }
    }
}
