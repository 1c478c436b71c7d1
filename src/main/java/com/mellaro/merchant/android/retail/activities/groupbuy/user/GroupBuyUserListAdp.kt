/*
 * Binds each GroupBuyUser to an item_group_buy_user row. Each row shows the avatar from its URL,
 * the nickname, the phone number, and labelled values for purchase quantity, total paid and order
 * count.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.user

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyUser

class GroupBuyUserListAdp : BaseRecyclerAdapter<GroupBuyUser>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_group_buy_user
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }


    class Holder(itemView: View) : BaseViewHolder<GroupBuyUser>(itemView) {

        /**
         * Views are looked up again on every bind because initView keeps no references. The
         * position argument is not used.
         */
        override fun setData(data: GroupBuyUser, position: Int) {
            itemView.apply {
                // The head image is loaded by Fresco from the URL string.
                findViewById<SimpleDraweeView>(R.id.ivUserHead).setImageURI(data.headImgUrl)
                findViewById<TextView>(R.id.tvUserName).text = data.nickName
                findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
                findViewById<TextView>(R.id.tvAmount).text = "购买数量：${data.amount}"
                findViewById<TextView>(R.id.tvPayMoney).text = "购买总金额：${data.payMoney}"
                findViewById<TextView>(R.id.tvOrderCount).text = "下单次数：${data.orderCount}"
            }
        }

        override fun initView(view: View) {

        }

    }

}
