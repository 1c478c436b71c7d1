package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveAward

/**
 * Rows of ActivityAwardedAct, one winner each. ActiveAward declares no fields yet, so a row has
 * nothing to bind.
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
        }
    }
}
