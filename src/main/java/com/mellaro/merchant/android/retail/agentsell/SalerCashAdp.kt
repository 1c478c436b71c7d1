/*
 * Shows cash records in item_dist_saler_cash rows, one view type for every row, with state text,
 * amount, time and type. Rows have no click handling.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistCash

class SalerCashAdp : BaseRecyclerAdapter<DistCash>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dist_saler_cash
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View?) : BaseViewHolder<DistCash>(itemView) {
        var tvCashNo: TextView? = null
        var tvTime: TextView? = null
        var tvMoney: TextView? = null
        var tvState: TextView? = null

        override fun initView(itemView: View) {
            tvCashNo = itemView.findViewById(R.id.tv_cash_no)
            tvTime = itemView.findViewById(R.id.tv_time)
            tvMoney = itemView.findViewById(R.id.tv_money)
            tvState = itemView.findViewById(R.id.tv_state)
        }

        override fun setData(item: DistCash?, position: Int) {
            // The state text comes from DistCash.getStateStr().
            tvState?.text = item?.getStateStr()
            // The amount always gets a leading plus sign, so a money value of 12.5 is shown as
            // "+12.5".
            tvMoney?.text = "+${item?.money}"
            tvTime?.text = item?.addTimeIos
            // Despite the view id, this view shows the record's typeStr.
            tvCashNo?.text = item?.typeStr
        }
    }
}
