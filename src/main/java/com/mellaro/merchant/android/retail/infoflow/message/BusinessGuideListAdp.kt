/*
 * Binds CollegeInstruction items to a single row layout whose one text view shows the title. The
 * adapter has one view type, and taps are handled by whoever listens on the adapter.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeInstruction

/**
 * Rows of BusinessGuideListAct: each shows the instruction's title; the screen opens its
 * snapshot text (the detail link) as a web page on tap.
 */
class BusinessGuideListAdp : BaseRecyclerAdapter<CollegeInstruction>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_business_guide
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<CollegeInstruction> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<CollegeInstruction>(itemView) {
        /**
         * Sets only the title; the holder keeps no state between binds, so initView has nothing to
         * prepare.
         */
        override fun setData(data: CollegeInstruction, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_content).text = data.title
        }

        override fun initView(view: View) {
        }
    }
}
