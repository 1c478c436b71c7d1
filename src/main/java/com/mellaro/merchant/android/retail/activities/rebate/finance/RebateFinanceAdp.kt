/*
 * Binds one finance order row: order number, recommending user, earnings, buyer, purchase time and
 * order amount. Four fields are formatted into string resources, and the time and amount are shown
 * as the server sends them.
 */
package com.mellaro.merchant.android.retail.activities.rebate.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateFinanceDataItem

class RebateFinanceAdp : BaseRecyclerAdapter<RebateFinanceDataItem>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_rebate_finance_data

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<RebateFinanceDataItem>(itemView) {
        // Nothing is cached here; setData looks up each view again on every bind.
        override fun initView(view: View) {
        }

        // Every bind sets all six fields, so a recycled row keeps no text from its previous item.
        override fun setData(data: RebateFinanceDataItem, position: Int) {
            itemView.findViewById<TextView>(R.id.tvOrderNo).run {
                text = itemView.context.getString(R.string.retail_rebate_data_item_order_no, data.orderNo)
            }
            itemView.findViewById<TextView>(R.id.tvRecommendUser).run {
                text = itemView.context.getString(R.string.retail_rebate_data_item_recommend_user, data.sendUserNickName)
            }
            itemView.findViewById<TextView>(R.id.tvTurnMoney).run {
                text = itemView.context.getString(R.string.retail_rebate_data_item_turn_money, data.earnings)
            }
            itemView.findViewById<TextView>(R.id.tvBuyUser).run {
                text = itemView.context.getString(R.string.retail_rebate_data_item_buy_user, data.payUserNickName)
            }
            itemView.findViewById<TextView>(R.id.tvBuyTime).run {
                // createTime is shown as the raw string, with no date formatting.
                text = data.createTime
            }
            itemView.findViewById<TextViewPrice>(R.id.tvMoney).run {
                // The amount goes to the custom TextViewPrice widget as a raw string; any price
                // formatting is up to that widget.
                text = data.orderMoney
            }
        }
    }

}
