/*
 * Binds exchange-record entries to rows of the item_integral_exchage layout inside a
 * BaseRecyclerAdapter. The adapter supplies the layout and wraps each row in Holder. Holder's
 * setData copies the state, score, present name, formatted add time and integral number into the
 * row's text views.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralExchange

class InterExeRecordListAdp: BaseRecyclerAdapter<IntegralExchange>() {

    override fun createViewHolder(
        view: View,
        viewType: Int
    ): BaseViewHolder<IntegralExchange> {
        return Holder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_integral_exchage
    }

    class Holder(view: View?) : BaseViewHolder<IntegralExchange>(view) {
        override fun initView(view: View) {
        }

        /**
         * The bean is nullable, and every field access uses the safe-call operator. A null entry
         * therefore sets null-derived text instead of throwing. The score is wrapped in
         * parentheses so that toString runs on the nullable result.
         */
        override fun setData(beanIntegral: IntegralExchange?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_state)?.text = beanIntegral?.getStateStr()
            itemView.findViewById<TextView>(R.id.tv_integral)?.text = (beanIntegral?.score).toString()
            itemView.findViewById<TextView>(R.id.tv_name)?.text = beanIntegral?.presentName
            itemView.findViewById<TextView>(R.id.tv_time)?.text = DateUtils.formatDateTimeMinute(beanIntegral?.addTime)
            itemView.findViewById<TextView>(R.id.tv_id)?.text = beanIntegral?.integralNumber
        }
    }
}
