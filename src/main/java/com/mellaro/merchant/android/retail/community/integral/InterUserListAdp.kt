/*
 * Binds each IntegralUser to an item_integral_user row, showing the avatar, nickname, time and
 * integral total.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

class InterUserListAdp : BaseRecyclerAdapter<IntegralUser>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_integral_user
    }

    override fun createViewHolder(v: View,viewType: Int): BaseViewHolder<IntegralUser> {
        return Holder(v)
    }

    /**
     * initView is empty, so the views are looked up again on every setData call rather than
     * cached.
     */
    class Holder(itemView: View?) : BaseViewHolder<IntegralUser>(itemView) {

        override fun initView(view: View) {

        }

        /**
         * Each lookup uses ?., so a view missing from the layout is skipped. The integral total is
         * followed by the 积分 suffix, so an integralTotal of 120 shows as 120积分.
         */
        override fun setData(data: IntegralUser?, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(data?.headimgurl)
            itemView.findViewById<TextView>(R.id.tv_name)?.text = data?.nickname
            itemView.findViewById<TextView>(R.id.tv_time)?.text = data?.newTime
            itemView.findViewById<TextView>(R.id.tv_integral)?.text = "${data?.integralTotal}积分"
        }

    }


}
