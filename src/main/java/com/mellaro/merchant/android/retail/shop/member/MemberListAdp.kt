/*
 * RecyclerView adapter that draws Member rows from item_member, with each Holder wiring its two
 * buttons to the base class's innerClickListener in initView and filling avatar, name, phone,
 * level, address and integral text in setData.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Member

/**
 * 会员列表
 */
class MemberListAdp : BaseRecyclerAdapter<Member>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Member> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_member
    internal inner class Holder(itemView: View?) : BaseViewHolder<Member>(itemView) {
        override fun initView(view: View) {
            // Both buttons report to the same innerClickListener inherited from the base holder.
            itemView.findViewById<Button>(R.id.btSetLevel).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btnCall).setOnClickListener(innerClickListener)
        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: Member, position: Int) {
            // Each lookup uses ?. so a view absent from the layout is skipped instead of throwing.
            itemView.findViewById<SimpleDraweeView>(R.id.ivAvatar)?.setImageURI(data.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvNickName)?.text = data.name
            itemView.findViewById<TextView>(R.id.tvPhone)?.text = data.phone
            itemView.findViewById<TextView>(R.id.tvLevel)?.text = data.levelName
            itemView.findViewById<TextView>(R.id.tvAddress)?.text = data.addressDetail
            // The integral value is formatted into a string resource, so its surrounding wording
            // comes from resources.
            itemView.findViewById<TextView>(R.id.tvIntegral)?.text =
                itemView.context.getString(R.string.retail_member_list_integral,data.integral)
        }
    }
}
