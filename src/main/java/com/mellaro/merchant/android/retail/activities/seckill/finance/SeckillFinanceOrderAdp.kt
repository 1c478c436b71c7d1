/*
 * Binds each flash-sale order to a list row showing its number, buyer, quantity, amount, time, and
 * a status badge. The badge text comes from orderType, while its background colour comes from
 * orderState.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder

class SeckillFinanceOrderAdp : BaseRecyclerAdapter<SeckillOrder>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_seckill_finance_order

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<SeckillOrder>(itemView) {
        override fun setData(data: SeckillOrder, position: Int) {
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            // textOrDash is used for the buyer name so that an empty nickname still shows a
            // placeholder.
            itemView.findViewById<TextView>(R.id.tvUserName).text = "购买人：${FormatUtil.textOrDash(data.payerNickName)}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.commodityInfo?.amount}"
            itemView.findViewById<TextView>(R.id.tvOrderMoney).text = data.actualMoney
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = data.orderTime
            itemView.findViewById<TextView>(R.id.btnStatus).text = BaseOrder.getOrderTypeStr(data.orderType)
            itemView.findViewById<TextView>(R.id.btnStatus).setBackgroundResource(
                when (data.orderState) {
                    1 -> R.color._d29a0d
                    2 -> R.color._ec1919
                    3 -> R.color._07C160
                    else -> R.color._1577FF
                }
            )

        }

        // No views are cached here, so setData looks each view up on every bind.
        override fun initView(view: View) {

        }

    }
}
