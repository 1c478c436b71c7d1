/*
 * Binds a list of ActiveGoodsSku items to item_rebate_edit_sku rows. Each holder hands the whole
 * SKU to a RebateEditSkuLayout, so any per-field display or editing sits in that layout.
 */
package com.mellaro.merchant.android.retail.activities.rebate.edit

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.retail.widget.RebateEditSkuLayout

class RebateEditSkuListAdp : BaseRecyclerAdapter<ActiveGoodsSku>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rebate_edit_sku
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<ActiveGoodsSku>(itemView) {
        /**
         * Left empty: the SKU layout is looked up on each bind in setData rather than cached here.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: ActiveGoodsSku, position: Int) {
            // The position is not used; setUpData receives only the SKU item.
            itemView.findViewById<RebateEditSkuLayout>(R.id.skuLayout).setUpData(data)
        }

    }

}
