/*
 * Binds RebateActivity rows for the rebate list: initView registers one shared click listener on
 * six action buttons, and setData fills the text and image views, then shows only the buttons and
 * stats that fit the row's state. Visibility is set on every bind in both directions, so a
 * recycled holder does not keep views from a previous row.
 */
package com.mellaro.merchant.android.retail.activities.rebate.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateListAdp: BaseRecyclerAdapter<RebateActivity>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rebate
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder: BaseViewHolder<RebateActivity> {
        constructor(itemView: View) : super(itemView)

        override fun initView(view: View) {
            // All six buttons share innerClickListener; the fragment tells them apart by view id
            // in its onItemChildClick.
            itemView.findViewById<SuperButton>(R.id.btnStart)
                .setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnOrder)
                .setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnUser)
                .setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnData)
                .setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnShare)
                .setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnPublish)
                .setOnClickListener(this.innerClickListener)
        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: RebateActivity, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus)
                .text = data.getStateStr()
            itemView.findViewById<TextView>(R.id.tvStartTime)
                .text = "开始时间：${data.startTime}"
            itemView.findViewById<TextView>(R.id.tvLimitNum)
                .text = "每人最大参与次数：${if (data.activityBody.limitJoinNumber == -1) "不限购" else data.activityBody.limitJoinNumber}"
            val commodity = data.activityBody.activityBodyCommodity
            // commodityInfo is nullable; when it is null, null is passed to the image and name
            // views.
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(commodity.commodityInfo?.thumbnail)
            itemView.findViewById<SuperButton>(R.id.tvTag)
                .setText("推${data.activityBody.mustRecommendNumber}返${1}")
            itemView.findViewById<TextView>(R.id.tvGoodsName)
                .setText(commodity.commodityInfo?.commodityName)
            itemView.findViewById<TextViewPrice>(R.id.tvPrice)
                .text = commodity.showPrice
            itemView.findViewById<TextView>(R.id.tvActiveTime)
                .setText(data.startTime.plus("-").plus(data.endTime))

            // Each stat is formatted from a string resource with one argument, then hidden below
            // for states under 2.
            itemView.findViewById<TextView>(R.id.tvJoinNum)
                .text = itemView.context.getString(R.string.retail_rebate_item_order_people, data.orderPeople)
            itemView.findViewById<TextView>(R.id.tvOrderNum)
                .text = itemView.context.getString(R.string.retail_rebate_item_order_num, data.orderCount)
            itemView.findViewById<TextView>(R.id.tvTotalMoney)
                .text = itemView.context.getString(R.string.retail_rebate_item_order_money, data.orderMoney)
            itemView.findViewById<TextView>(R.id.tvTurnMoney)
                .text = itemView.context.getString(R.string.retail_rebate_item_order_turn_money, data.earnings)

            // Counts and money appear only when state is 2 or more.
            itemView.findViewById<TextView>(R.id.tvJoinNum)
                .visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvOrderNum)
                .visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvTotalMoney)
                .visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvTurnMoney)
                .visibility = if (data.state >= 2) View.VISIBLE else View.GONE

            // Exactly one of publish, start and share shows for states 0, 1 and 2 respectively;
            // for state 3 or any other value, none of the three shows.
            itemView.findViewById<SuperButton>(R.id.btnShare)
                .visibility = if (data.state == 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnStart)
                .visibility = if (data.state == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnPublish)
                .visibility = if (data.state == 0) View.VISIBLE else View.GONE

            // The order, user and data buttons follow the same state >= 2 rule as the stats,
            // written as a negated test for btnData; for example, state 3 shows these three plus
            // all stats and hides share, start and publish.
            itemView.findViewById<SuperButton>(R.id.btnOrder)
                .visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnUser)
                .visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnData)
                .visibility = if (data.state < 2) View.GONE else View.VISIBLE
        }
    }
}
