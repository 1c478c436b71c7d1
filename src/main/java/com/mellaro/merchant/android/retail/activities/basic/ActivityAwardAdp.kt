/*
 * Binds each award record into a single text line of item_activity_award. initView is empty
 * because the one TextView is looked up on every bind.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveAward

/**
 * Rows of ActivityAwardedAct, one winner each: who won which prize, and when.
 */
class ActivityAwardAdp : BaseRecyclerAdapter<ActiveAward>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_award
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ActiveAward> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<ActiveAward>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: ActiveAward, position: Int) {
            // Null fields are dropped before joining with two spaces. For example, nickName "Ann",
            // a null prizeName and winTime "10:00" give "Ann  10:00", with no empty slot left.
            itemView.findViewById<TextView>(R.id.tv_award).text =
                listOfNotNull(data.nickName, data.prizeName, data.winTime).joinToString("  ")
        }
    }
}
