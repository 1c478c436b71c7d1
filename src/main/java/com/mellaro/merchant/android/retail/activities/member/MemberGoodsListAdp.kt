/*
 * Binds MemberGoods items into item_member_goods rows, with activityType deciding which controls
 * each row shows. The holder routes clicks on the promo tag, the set button and the remove button
 * to the base holder's innerClickListener, so the owning list receives them as child clicks.
 * setData uses activityType 2 to show the member price, hide the set button and enable swiping. It
 * uses activityType 1 to show the promo tag.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberGoods

class MemberGoodsListAdp : BaseRecyclerAdapter<MemberGoods>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MemberGoods> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_member_goods
    }

    class Holder(view: View?) : BaseViewHolder<MemberGoods>(view) {

        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tagVipPromo).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btSetMemberGoods).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.btRemoveMemberGoods).setOnClickListener(innerClickListener)
        }

        override fun setData(data: MemberGoods, position: Int) {
            itemView.findViewById<TextView>(R.id.tvGoodName)?.text = data.commodityName
            // Example: a row of type 2 shows showMemberPrice, and a row of type 1 or 0 shows
            // showPrice.
            itemView.findViewById<TextView>(R.id.tvPrice)?.text = if (data.activityType == 2) data.showMemberPrice else data.showPrice
            itemView.findViewById<SimpleDraweeView>(R.id.ivGood)?.setImageURI(data.thumbnail)
            // A type 1 row keeps the set button visible, and the fragment then opens the SKU
            // screen for it instead of the add dialog.
            itemView.findViewById<Button>(R.id.btSetMemberGoods).visibility = if (data.activityType == 2) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tagVipPromo).visibility = if (data.activityType == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SwipeItemLayout>(R.id.laySwipe).swipeAble = data.activityType == 2
        }
    }

}
