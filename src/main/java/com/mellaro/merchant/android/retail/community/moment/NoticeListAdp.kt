/*
 * Binds each Notice to the single item_moment_notice row layout, showing its content, time and a
 * publish-state label.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Notice

class NoticeListAdp : BaseRecyclerAdapter<Notice>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_moment_notice
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<Notice>(itemView) {
        override fun initView(view: View) {
            // tvDelete, tvPublish and layMain all route through innerClickListener, and these are
            // the ids NoticeListAct switches on in onItemChildClick.
            itemView.findViewById<TextView>(R.id.tvDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvPublish).setOnClickListener(innerClickListener)
            itemView.findViewById<RelativeLayout>(R.id.layMain).setOnClickListener(innerClickListener)
        }

        override fun setData(notice: Notice?, position: Int) {
            itemView.findViewById<TextView>(R.id.tvNotice).text = notice?.content
            itemView.findViewById<TextView>(R.id.tvTime).text = notice?.addTime
            // Any state other than 1, including a null notice, shows 未发布 and keeps tvPublish
            // visible. State 1 hides tvPublish, so the row offers no publish action for a notice
            // that is already published.
            itemView.findViewById<TextView>(R.id.tvState).text =
                if (notice?.state == 1) "已发布" else "未发布"
            itemView.findViewById<TextView>(R.id.tvPublish).visibility =
                if (notice?.state == 1) View.GONE else View.VISIBLE
        }
    }
}
