/*
 * Adapter that binds withdrawal records to one item layout. The holder looks up its four TextViews
 * on every bind, not once in initView.
 */
package com.mellaro.merchant.android.auction.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionCashRecord

class AuctionCashRecordAdp : BaseRecyclerAdapter<AuctionCashRecord>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.auction_item_cash_list
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<AuctionCashRecord> {
        return Holder(v)
    }

    /**
     * Views are found through itemView inside setData, so initView has nothing to set up.
     */
    class Holder(itemView: View?) : BaseViewHolder<AuctionCashRecord>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(data: AuctionCashRecord, position: Int) {
            itemView.findViewById<TextView>(R.id.tvTime).text = data.addTime
            // The money is shown with Double.toString, not through a price formatter.
            itemView.findViewById<TextView>(R.id.tvMoney).text = data.money.toString()
            // Every row gets the same type label, whatever the record holds.
            itemView.findViewById<TextView>(R.id.tvType).text = "微信提现"
            // The state text comes from the record's own stateStr().
            itemView.findViewById<TextView>(R.id.tvState).text = data.stateStr()
        }
    }
}
