/*
 * Renders one integral record per row: avatar, source text, time and score, each taken from a
 * possibly null IntegralUser.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

class InterUserDetailAdp : BaseRecyclerAdapter<IntegralUser?>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<IntegralUser?> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_integral_user_detail
    }

    internal inner class Holder(view: View?) : BaseViewHolder<IntegralUser?>(view) {
        override fun initView(view: View) {

        }

        /**
         * Each view lookup uses a safe call, so a layout without one of these ids skips that field
         * instead of failing.
         */
        @SuppressLint("SetTextI18n")
        override fun setData(t: IntegralUser?, position: Int) {
            // The avatar is loaded from the record's headimgurl through Fresco's SimpleDraweeView.
            itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.let {
                it.setImageURI(t?.headimgurl)
            }
            itemView.findViewById<TextView>(R.id.tv_sourceStr)?.let {
                it.text = t?.sourceStr
            }
            itemView.findViewById<TextView>(R.id.tv_time)?.let {
                it.text = t?.addTimeIos
            }
            // The score gets a plus prefix, e.g. score 20 shows as "+20".
            itemView.findViewById<TextView>(R.id.tv_integral)?.let {
                it.text = "+" + t?.score
            }
        }
    }
}
