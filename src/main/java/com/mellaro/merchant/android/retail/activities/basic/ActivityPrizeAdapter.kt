/*
 * Shows a list of ActivePrize items using the item_prize_list layout; Holder finds three TextViews
 * in initView and fills them from each prize in setData.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivePrize

class ActivityPrizeAdapter : BaseRecyclerAdapter<ActivePrize>() {

    /**
     * viewType is ignored, so every row gets the same Holder, matching the single layout from
     * getLayoutId.
     */
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ActivePrize> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_prize_list
    }

    class Holder(itemView: View?) : BaseViewHolder<ActivePrize>(itemView) {
        /**
         * These stay null until initView assigns them, and setData's safe calls skip any that are
         * still null instead of throwing.
         */
        var tvLevel: TextView? = null
        var tvPrizeName: TextView? = null
        var tvPrizeNum: TextView? = null

        override fun initView(view: View) {
            tvLevel = view.findViewById(R.id.tv_level)
            tvPrizeName = view.findViewById(R.id.tv_prizeName)
            tvPrizeNum = view.findViewById(R.id.tv_prizeNum)
        }

        override fun setData(itemData: ActivePrize, position: Int) {
            tvLevel?.text = itemData.getLevelStr()
            tvPrizeName?.text = itemData.prizeName
            // The prize count is shown through FormatUtil.formatNumber instead of being converted
            // directly to text.
            tvPrizeNum?.text = FormatUtil.formatNumber(itemData.prizeNumber)
        }
    }
}
