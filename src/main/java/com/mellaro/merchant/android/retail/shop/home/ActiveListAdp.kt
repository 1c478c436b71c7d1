/*
 * Binds activity items to recycler rows that show a title, end time and icon, and styles each row
 * by its state. The adapter only supplies the row layout and the holder. The holder looks up its
 * views again on every bind instead of caching them in initView.
 */
package com.mellaro.merchant.android.retail.shop.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

internal class ActiveListAdp : BaseRecyclerAdapter<ActiveItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_merchant_act
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ActiveItem> {
        return Holder(v)
    }

    internal class Holder(itemView: View?) : BaseViewHolder<ActiveItem>(itemView) {
        /**
         * Left empty because setData finds each view itself.
         */
        override fun initView(view: View) {
        }

        /**
         * data may be null; then text and image are set to null, the non-ongoing colours apply and
         * both state tags are hidden.
         */
        override fun setData(data: ActiveItem?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_name).text = data?.title
            itemView.findViewById<TextView>(R.id.tv_time).text = data?.endTime
            itemView.findViewById<SimpleDraweeView>(R.id.iv_act).setImageURI(data?.icon)

            // state 2 marks an ongoing activity, 3 a completed one
            val isOngoing = data?.state == 2
            // Only state 2 gets the primary name colour and the accent time colour. Every other
            // state, including 3 and null, gets the regular and secondary colours.
            itemView.findViewById<TextView>(R.id.tv_name).setTextColor(itemView.resources.getColor(
                if (isOngoing) R.color.color_text_primary else R.color.color_text_regular))
            itemView.findViewById<TextView>(R.id.tv_time).setTextColor(itemView.resources.getColor(
                if (isOngoing) R.color._e7a124 else R.color.color_text_secondary))
            itemView.findViewById<ImageView>(R.id.iv_tag_going).visibility = if (isOngoing) View.VISIBLE else View.GONE
            // This is checked separately against 3, so a state that is neither 2 nor 3 shows
            // neither tag.
            itemView.findViewById<ImageView>(R.id.iv_tag_complete).visibility = if (data?.state == 3) View.VISIBLE else View.GONE
        }
    }
}
