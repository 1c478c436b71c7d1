/*
 * Shows a list of ActiveGoodsSku items in a RecyclerView. Each row inflates item_seckill_edit_sku,
 * and its holder passes that row's item to the SeckillEditSkuLayout inside it.
 */
package com.mellaro.merchant.android.retail.activities.seckill.edit

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.retail.widget.SeckillEditSkuLayout

class SeckillEditSkuListAdp : BaseRecyclerAdapter<ActiveGoodsSku>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_seckill_edit_sku
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<ActiveGoodsSku>(itemView) {

        override fun initView(view: View) {

        }

        override fun setData(data: ActiveGoodsSku, position: Int) {
            // The SKU layout is looked up again on every bind, so a recycled holder always passes
            // the current item to setUpData; the position argument is not used.
            itemView.findViewById<SeckillEditSkuLayout>(R.id.skuLayout)
                .setUpData(data)
        }
    }
}
