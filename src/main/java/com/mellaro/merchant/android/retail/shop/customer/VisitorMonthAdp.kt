/*
 * Recycler adapter that binds each VisitorMonth row to the item_visitor_month layout through a
 * Holder, showing the day label, a progress bar set from the day's total, and the total as text.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.VisitorMonth

class VisitorMonthAdp : BaseRecyclerAdapter<VisitorMonth>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<VisitorMonth> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_visitor_month
    }

    class Holder(itemView: View?) : BaseViewHolder<VisitorMonth>(itemView) {
        /**
         * Nothing is cached here, so setData looks the views up again on every bind.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: VisitorMonth, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_weak_day)?.let {tv->
                tv.text = data.dayAndWeak
            }
            // ProgressBar clamps the raw total to its range, so a total above the bar's max draws
            // a full bar.
            itemView.findViewById<ProgressBar>(R.id.progressBar)?.let { pb ->
                pb.progress = data.total
            }
            itemView.findViewById<TextView>(R.id.tv_total)?.let { tv ->
                tv.text = FormatUtil.safeText(data.totalStr)
            }

        }

    }
}
