/*
 * Recycler adapter that lists the SKUs shown on the group-buy edit screen. Every row inflates
 * item_groupbuy_edit_sku, and its holder passes the row's ActiveGoodsSku to the
 * GroupBuyEditSkuLayout inside it through setUpData.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.edit

import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.retail.widget.GroupBuyEditSkuLayout

class GroupBuyEditSkuListAdp : BaseRecyclerAdapter<ActiveGoodsSku>() {


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_groupbuy_edit_sku
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<ActiveGoodsSku>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: ActiveGoodsSku, position: Int) {
            // Nothing is cached in initView, so the layout is looked up on every bind, and a
            // recycled row gets setUpData again with its new position's SKU.
            itemView.findViewById<GroupBuyEditSkuLayout>(R.id.skuLayout).setUpData(data)

        }

    }


}
