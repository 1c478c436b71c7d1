/*
 * Binds Fans items to the item_fans layout. Each row shows the avatar URL, the nickname and the
 * display phone string. The phone icon is the only child view given a click listener.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Fans

class FansListAdp : BaseRecyclerAdapter<Fans>() {
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_fans
    }

    /**
     * Holder is an inner class, so it keeps a reference to its adapter instance.
     */
    inner class Holder : BaseViewHolder<Fans> {
        constructor(view: View?) : super(view)

        override fun initView(view: View) {
            itemView.findViewById<ImageView>(R.id.ivPhone).setOnClickListener(innerClickListener)
        }

        /**
         * The `?.` lookups skip any of the three views that the layout lacks. The row shows
         * phoneNumberStr, while dialing uses phoneNumber.
         */
        override fun setData(data: Fans, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
                setImageURI(data.headimgurl)
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.apply {
                text = data.nickName
            }
            itemView.findViewById<TextView>(R.id.tv_mobile)?.apply {
                text = data.phoneNumberStr
            }
        }
    }
}
