/*
 * Binds each SeckillUser into one item_seckill_user row: avatar, name, phone, and labelled
 * purchase quantity, total paid and order count. Holder keeps no view references, so every bind
 * looks each view up again with findViewById.
 */
package com.mellaro.merchant.android.retail.activities.seckill.user

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillUser

class SeckillUserListAdp : BaseRecyclerAdapter<SeckillUser>() {
    override fun getLayoutId(viewType: Int) = R.layout.item_seckill_user

    override fun createViewHolder(v: View, viewType: Int) = Holder(v)


    class Holder(itemView: View) : BaseViewHolder<SeckillUser>(itemView) {
        // Left empty because setData looks up every view itself.
        override fun initView(view: View) {

        }

        // The counts and amount go through string templates, so a null value would appear as the
        // text null after its label.
        override fun setData(data: SeckillUser, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivUserHead).setImageURI(data.headImgUrl)

            itemView.findViewById<TextView>(R.id.tvUserName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber


            itemView.findViewById<TextView>(R.id.tvAmount).text = "购买数量：${data.amount}"
            itemView.findViewById<TextView>(R.id.tvPayMoney).text = "购买总金额：${data.payMoney}"
            itemView.findViewById<TextView>(R.id.tvOrderCount).text = "下单次数：${data.orderCount}"
        }
    }
}
