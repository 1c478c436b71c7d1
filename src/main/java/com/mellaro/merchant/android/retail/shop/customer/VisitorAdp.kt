/*
 * Binds Visitor items to the item_shop_visit layout. Each row shows the avatar, nickname and visit
 * time, plus a visit total and a phone number placed into string resources. Rows register no
 * child-view clicks, so only whole-row taps reach the activity.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Visitor

class VisitorAdp : BaseRecyclerAdapter<Visitor>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Visitor> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_visit
    }

    class Holder(itemView: View?) : BaseViewHolder<Visitor>(itemView) {

        /**
         * This is left empty, so no child view in a visitor row gets a click listener.
         */
        override fun initView(view: View) {
        }

        @SuppressLint("StringFormatMatches")
        override fun setData(visitor: Visitor?, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)
                .setImageURI(visitor?.headimgurl)
            itemView.findViewById<TextView>(R.id.tv_name)
                .text = visitor?.nickName
            itemView.findViewById<TextView>(R.id.tvTime)
                .text = visitor?.createTime
            itemView.findViewById<TextView>(R.id.tv_num)
                .text = itemView.resources.getString(R.string.retail_visitor_total, visitor?.total)
            itemView.findViewById<TextView>(R.id.tv_mobile)
                .text = itemView.resources.getString(R.string.retail_visitor_mobile, visitor?.phoneNumber)
        }
    }
}
