/*
 * Renders one row per member rank plus a trailing row used to add a rank. getItemViewType marks
 * that last position as type 1. The layout and holder choices both switch on that type, so the
 * three overrides must agree. The holders attach the base class's innerClickListener to the edit,
 * delete and add views. Those view ids are what MemberRankAct's onItemChildClick checks.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberRank

class MemberRankAdp : BaseRecyclerAdapter<MemberRank>() {
    override fun getItemCount(): Int {
        // The extra slot is the add row. For example, 3 ranks give 4 rows, with the add row at
        // position 3, and an empty list still shows it.
        return size() + 1
    }

    // The extra last row is the "add" entry
    override fun getItemViewType(position: Int): Int {
        if (position == size())
            return 1
        return 0
    }

    override fun getLayoutId(viewType: Int): Int {
        if (1 == viewType) {
            return R.layout.item_member_rank_add
        }
        return R.layout.item_member_rank
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MemberRank> {
        if (viewType == 1) {
            return HolderAdd(itemView = v)
        }
        return Holder(itemView = v)
    }


    class Holder(itemView: View) : BaseViewHolder<MemberRank>(itemView) {

        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvEdit).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDelete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: MemberRank, position: Int) {
            itemView.findViewById<TextView>(R.id.tvMemberRank).text = data.name
            // Fixed ranks show a no-upgrade label in place of their threshold.
            itemView.findViewById<TextView>(R.id.tvThreshold).text = if (data.fixed == 1) "不可升级" else data.threshold.toString()
            // The discount is shown with the 折 suffix, for example 9 becomes "9折".
            itemView.findViewById<TextView>(R.id.tvDiscount).text = "${data.discount}折"
        }
    }

    class HolderAdd(itemView: View) : BaseViewHolder<MemberRank>(itemView) {

        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvAdd).setOnClickListener(innerClickListener)
        }

        /**
         * The add row has no rank data to bind.
         */
        override fun setData(data: MemberRank, position: Int) {
        }
    }
}
