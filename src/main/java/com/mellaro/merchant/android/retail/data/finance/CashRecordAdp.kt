/*
 * Binds each CashHistory to an item_cash_list row showing time, amount, method and state. The base
 * adapter asks getLayoutId for the row layout and createViewHolder for a Holder, then calls
 * setData with each item and its position.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.finance.CashHistory

class CashRecordAdp: BaseRecyclerAdapter<CashHistory>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<CashHistory> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_cash_list
    }

    class Holder(itemView: View?): BaseViewHolder<CashHistory>(itemView) {
        /**
         * Left empty, so setData looks up all four TextViews again on every bind.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: CashHistory?, position: Int) {
            // Every field is read with a safe call, so a null item passes nulls on to DateUtils
            // and setText. The time comes from addTime through formatDateTimeMinute, while money,
            // wayStr and stateStr are shown as given.
            itemView.findViewById<TextView>(R.id.tvTime).setText(DateUtils.formatDateTimeMinute(data?.addTime))
            itemView.findViewById<TextView>(R.id.tvMoney).setText(data?.money)
            itemView.findViewById<TextView>(R.id.tvType).setText(data?.wayStr)
            itemView.findViewById<TextView>(R.id.tvState).setText(data?.stateStr)
        }

    }
}
