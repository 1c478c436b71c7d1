/*
 * Binds each group-buy progress entry to a list row that shows the goods, the group leader, the
 * group size, the price, the member avatars and the status. The holder wires the order-detail and
 * end-group buttons to the base holder's inner click listener, and the owning fragment tells them
 * apart by view id. Rows with joinStatus 1 show a countdown and the end-group button; every other
 * status shows a text label and hides the button.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyStatus
import com.mellaro.merchant.android.retail.widget.GroupUserHeadView
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupStatusListAdp : BaseRecyclerAdapter<GroupBuyStatus>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_group_buy_status
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }


    class Holder(itemView: View) : BaseViewHolder<GroupBuyStatus>(itemView) {

        /**
         * Listeners are attached once when the holder is created, not in setData, so rebinding a
         * recycled row adds no extra listeners.
         */
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnOrderDetail)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnGroupEnd)
                .setOnClickListener(innerClickListener)
        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: GroupBuyStatus, position: Int) {
            // With joinStatus 1, residueSecond is formatted as a duration followed by the ending
            // suffix; any other status uses BaseOrder's label for that value.
            itemView.findViewById<TextView>(R.id.tvStatus).text =
                if (data.joinStatus == 1)
                    "${DateUtils.formatDuration(data.residueSecond)}后结束"
                else
                    BaseOrder.getJoinStatusStr(data.joinStatus)
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.thumbnail)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityName
            // The group name comes from the first entry of userList, so that list must be
            // non-empty for every bound entry.
            itemView.findViewById<TextView>(R.id.tvGroupName).text =
                data.userList[0].nickName + "的团"
            itemView.findViewById<SuperButton>(R.id.tvGroupPeople).text =
                data.groupOfNumber.toString() + "人团"

            itemView.findViewById<TextView>(R.id.tvPrice).text = "拼团价：${data.showPrice}"

            itemView.findViewById<SuperButton>(R.id.btnGroupEnd).visibility =
                if (data.joinStatus != 1) View.GONE else View.VISIBLE
            itemView.findViewById<GroupUserHeadView>(R.id.groupUserHeadView)
                .setHeaders(data.headers)
        }
    }
}
