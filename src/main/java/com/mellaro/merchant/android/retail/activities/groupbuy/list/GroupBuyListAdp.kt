/*
 * Binds group-buy activities to row views and shows only the action buttons that fit each item's
 * state. Holder attaches the shared innerClickListener to all eight buttons once in initView.
 * setData then fills the text and image and sets every button's visibility on each bind.
 * GroupBuyListFrag.onItemChildClick switches on these same button ids to decide what a click does.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyListAdp : BaseRecyclerAdapter<GroupBuyActivity>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_group_buy
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<GroupBuyActivity>(itemView) {
        /**
         * All buttons share one listener, so the receiver can tell them apart only by view id. A
         * new button needs a line here, a visibility rule in setData and a branch in the
         * fragment's when.
         */
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnEdit)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnStart)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnOrder)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnUser)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnData)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnShare)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnPublish)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnStatus)
                .setOnClickListener(innerClickListener)
        }

        /**
         * This runs on every bind, including for recycled holders, so each button gets an explicit
         * VISIBLE or GONE. Without that, a reused row would keep the buttons of its previous item.
         */
        @SuppressLint("SetTextI18n")
        override fun setData(data: GroupBuyActivity, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.stateStr
            itemView.findViewById<TextView>(R.id.tvStartTime).text =
                "拼团开始时间：" + data.startTime
            itemView.findViewById<TextView>(R.id.tvEndTime).text = "拼团结束时间：" + data.endTime
            // commodityInfo is nullable, so when it is missing the safe calls pass null to both
            // the image and the goods name views.
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)
                .setImageURI(data.activityBody.activityBodyCommodity.commodityInfo?.thumbnail)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text =
                data.activityBody.activityBodyCommodity.commodityInfo?.commodityName
            itemView.findViewById<SuperButton>(R.id.tvGroupPeople).text =
                "${data.activityBody.groupOfNumber}人团"
            itemView.findViewById<TextView>(R.id.tvPrice).text =
                "拼团价：" + data.activityBody.activityBodyCommodity.showPrice

            // State 0 shows edit and publish, 1 shows start, and 2 shows share plus order, user,
            // data and status. State 3 shows order, user, data and status but not share, since
            // share needs state == 2 exactly.
            itemView.findViewById<SuperButton>(R.id.btnShare).visibility =
                if (data.state == 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnStart).visibility =
                if (data.state == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnEdit).visibility =
                if (data.state == 0) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnPublish).visibility =
                if (data.state == 0) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnOrder).visibility =
                if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnUser).visibility =
                if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnData).visibility =
                if (data.state >= 2) View.VISIBLE else View.GONE
            // This is written as the inverse of state >= 2, so status appears exactly when order,
            // user and data do.
            itemView.findViewById<SuperButton>(R.id.btnStatus).visibility =
                if (data.state < 2) View.GONE else View.VISIBLE
        }
    }
}
