/*
 * Binds each GroupBuyOrder into an item_groupbuy_finance_order row. The adapter only supplies the
 * layout and creates Holder, and Holder.setData fills the text fields and colors the status badge
 * for every bound position.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class GroupBuyFinanceOrderAdp : BaseRecyclerAdapter<GroupBuyOrder>() {

  override fun getLayoutId(viewType: Int): Int {
    return R.layout.item_groupbuy_finance_order
  }

  override fun createViewHolder(v: View, viewType: Int): Holder {
    return Holder(v)
  }

  class Holder(itemView: View) : BaseViewHolder<GroupBuyOrder>(itemView) {

    /**
     * A missing payer nickname goes through FormatUtil.textOrDash instead of being printed
     * directly, and the quantity is prefixed with "x".
     */
    override fun setData(data: GroupBuyOrder, position: Int) {
      itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
      itemView.findViewById<TextView>(R.id.tvUserName).text = "购买人：${FormatUtil.textOrDash(data.payerNickName)}"
      itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.commodityInfo?.amount}"
      itemView.findViewById<TextView>(R.id.tvOrderMoney).text = data.actualMoney
      itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单号：${data.orderNumber}"
      itemView.findViewById<TextView>(R.id.tvOrderTime).text = data.orderTime
      // The badge text comes from orderType, but its background comes from orderState. States 1, 2
      // and 3 each get their own color, and every other state falls back to one shared default.
      itemView.findViewById<TextView>(R.id.btnStatus).text = BaseOrder.getOrderTypeStr(data.orderType)
      itemView.findViewById<TextView>(R.id.btnStatus).setBackgroundResource(
        when (data.orderState) {
          1 -> {
            R.color._d29a0d
          }

          2 -> {
            R.color._ec1919
          }

          3 -> {
            R.color._07C160
          }

          else -> {
            R.color._1577FF
          }
        }
      )
    }

    override fun initView(view: View) {
    }

  }
}
