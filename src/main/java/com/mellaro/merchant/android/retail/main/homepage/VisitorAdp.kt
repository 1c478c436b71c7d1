/*
 * RecyclerView adapter that binds each Visitor into item_shop_visit. It fills in the avatar from
 * an image URL and the name, puts the total and the phone number into format strings, and shows a
 * trimmed creation time. initView keeps no references, so every bind looks its views up again.
 */
package com.mellaro.merchant.android.retail.main.homepage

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
        override fun initView(view: View) {

        }

        override fun setData(data: Visitor, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)
                .setImageURI(data.headimgurl)
            itemView.findViewById<TextView>(R.id.tv_name).text = data.nickName
            itemView.findViewById<TextView>(R.id.tv_num).text = itemView.resources.getString(
                R.string.retail_visitor_total,
                data.total
            )
            itemView.findViewById<TextView>(R.id.tv_mobile).text = itemView.resources.getString(
                R.string.retail_visitor_mobile,
                data.phoneNumber
            )
            // shows the create time from the first space on (the time part), or all of it without a space
            itemView.findViewById<TextView>(R.id.tvTime).text =
                data.createTime?.substring(data.createTime!!.indexOf(" ").coerceAtLeast(0))
        }
    }
}
