/*
 * Renders each MemberGoods row and switches it between two states by whether isMemberActivity() is
 * above zero. That test picks the member price or the normal price, the tag and button labels, and
 * whether the row can swipe. Clicks on three child views go to the inherited innerClickListener,
 * and MemberActGoodsListFrag handles them.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberGoods

class MemberActGoodsListAdp : BaseRecyclerAdapter<MemberGoods>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MemberGoods> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_member_act_goods

    class Holder(itemView: View?) : BaseViewHolder<MemberGoods>(itemView) {
        override fun initView(view: View) {
            // All three views share one listener. The fragment's onItemChildClick tells them apart
            // by view id and has branches only for btRemoveMember and btSetPrice.
            itemView.findViewById<TextView>(R.id.btRemoveMember).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btSetPrice).setOnClickListener(innerClickListener)
            itemView.findViewById<RelativeLayout>(R.id.layMemberAct).setOnClickListener(innerClickListener)
        }

        override fun setData(data: MemberGoods, position: Int) {
            itemView.findViewById<TextView?>(R.id.tvGoodName)?.text = data.commodityName
            // A return of 1 from isMemberActivity() shows showMemberPrice. A return of 0 or below
            // falls back to showPrice.
            itemView.findViewById<TextView?>(R.id.tvPrice)?.text = if (data.isMemberActivity() > 0) data.showMemberPrice else data.showPrice
            itemView.findViewById<SimpleDraweeView?>(R.id.ivGood)?.setImageURI(data.thumbnail)

            itemView.findViewById<TextView>(R.id.tagMember).text = if (data.isMemberActivity() > 0) "会员活动" else "会员"
            // The same view is reused, so the label is set in both branches to overwrite what a
            // recycled row held.
            itemView.findViewById<Button>(R.id.btSetPrice).text = if (data.isMemberActivity() > 0) "设置活动价" else "加入会员活动"

            // The swipe gesture comes from the touch listener that the fragment adds to the
            // RecyclerView. Rows of goods not yet in the activity stay fixed.
            itemView.findViewById<SwipeItemLayout>(R.id.laySwipe).setSwipeAble(data.isMemberActivity() > 0)
        }
    }
}
