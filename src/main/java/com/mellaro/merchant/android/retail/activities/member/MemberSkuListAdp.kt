/*
 * Recycler adapter that inflates item_member_sku for each MemberSku and hands all binding to the
 * row's MemberSkuLayout.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberSku
import com.mellaro.merchant.android.retail.widget.MemberSkuLayout

class MemberSkuListAdp : BaseRecyclerAdapter<MemberSku>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_member_sku
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<MemberSku>(itemView) {
        override fun initView(view: View) {
        }

        /**
         * Binding writes the adapter position into the item itself, so the data object changes
         * each time it is rebound at a new index. findViewById runs on every bind, since the
         * holder keeps no view reference.
         */
        override fun setData(data: MemberSku, position: Int) {
            // the sku layout reads the item's index from the data
            data.position = position
            itemView.findViewById<MemberSkuLayout>(R.id.skuLayout).setUpData(data)
        }

    }
}
