/*
 * Binds each MemberAudit to an item_member_audit row, filling the avatar from headImgUrl plus the
 * nickname, phone and address texts. Both action buttons get the holder's shared
 * innerClickListener once in initView. The list screen then tells agree from refuse by view id
 * instead of through separate listeners.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberAudit

class MemberAuditListAdp : BaseRecyclerAdapter<MemberAudit>() {

    class Holder(itemView: View?) : BaseViewHolder<MemberAudit>(itemView) {

        override fun initView(view: View) {
            itemView.run {
                findViewById<Button>(R.id.btRefuse).setOnClickListener(innerClickListener)
                findViewById<Button>(R.id.btAgree).setOnClickListener(innerClickListener)
            }
        }

        /**
         * Runs on every bind and rewrites all four views, so a reused row never keeps the previous
         * member's avatar or text.
         */
        override fun setData(data: MemberAudit, position: Int) {
            data.run {
                itemView.apply {
                    findViewById<SimpleDraweeView>(R.id.ivAvatar)?.setImageURI(headImgUrl)
                    findViewById<TextView>(R.id.tvNickName)?.text = nickName
                    findViewById<TextView>(R.id.tvPhone)?.text = phone
                    findViewById<TextView>(R.id.tvAddress).text = addressDetail
                }
            }
        }

    }

    override fun createViewHolder(
            v: View,
            viewType: Int
    ): BaseViewHolder<MemberAudit> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_member_audit
    }


}
