/*
 * Single-choice list adapter that shows one row per MemberRank with its name, threshold, discount
 * and a radio button. The holder does no click handling; the radio button only mirrors each item's
 * isChecked flag, and the adapter exposes the choice through its base class.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberRank

class MemberRankSelAdp : BaseSingleCheckAdapter<MemberRank>() {

    override fun createViewHolder(v: View, viewType: Int): MemberRankSelAdp.Holder {
        return MemberRankSelAdp.Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_member_rank_sel
    }

    class Holder (itemView: View): BaseViewHolder<MemberRank>(itemView){

        override fun initView(view: View) {

        }

        override fun setData(data: MemberRank, position: Int) {
            itemView.findViewById<TextView>(R.id.tvMemberRank).text = data.name
            itemView.findViewById<TextView>(R.id.tvThreshold).text = data.threshold.toString()
            // The discount is followed by the 折 unit, e.g. 8.5 becomes "8.5折".
            itemView.findViewById<TextView>(R.id.tvDiscount).text = data.discount.toString() + "折"
            // Checked state is set on every bind from the item, so the radio button always follows
            // the data.
            itemView.findViewById<RadioButton>(R.id.rbSelect).isChecked = data.isChecked
        }
    }
}
