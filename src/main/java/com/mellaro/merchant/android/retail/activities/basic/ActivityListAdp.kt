/*
 * Binds lottery activities to rows of item_activity_list. Unlike the adapters that look views up
 * on each bind, Holder caches its four views once in initView. setData writes through those
 * nullable references, so a layout missing one of the ids skips that field instead of throwing.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

/**
 * Rows of ActivityListAct: icon, title, state and time window of one lottery activity.
 */
class ActivityListAdp : BaseRecyclerAdapter<ActiveItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_list
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ActiveItem> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<ActiveItem>(itemView) {

        var ivActivity: SimpleDraweeView? = null
        var tvTitle: TextView? = null
        var tvState: TextView? = null
        var tvTime: TextView? = null

        override fun initView(view: View) {
            ivActivity = view.findViewById(R.id.iv_activity)
            tvTitle = view.findViewById(R.id.tv_title)
            tvState = view.findViewById(R.id.tv_state)
            tvTime = view.findViewById(R.id.tv_time)
        }

        override fun setData(data: ActiveItem, position: Int) {
            ivActivity?.setImageURI(data.icon)
            tvTitle?.text = data.title
            tvState?.text = data.stateStr
            // The time text is a formatted string resource that takes the start and end as its two
            // arguments. It is read through tvTime's own resources, so nothing is set when that
            // view is missing.
            tvTime?.text = tvTime?.resources?.getString(R.string.retail_activity_list_time, data.startTime, data.endTime)
        }
    }
}
