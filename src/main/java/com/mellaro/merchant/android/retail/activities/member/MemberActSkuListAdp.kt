/*
 * Binds each MemberSku to one item row. Before the row's MemberActSkuLayout gets the item, the
 * bound adapter position is stored on the item itself.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberSku
import com.mellaro.merchant.android.retail.widget.MemberActSkuLayout

class MemberActSkuListAdp : BaseRecyclerAdapter<MemberSku>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_member_act_sku
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<MemberSku>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: MemberSku, position: Int) {
            // This overwrites position on each bind, so the item holds the index of its most
            // recent binding.
            data.position = position
            itemView.findViewById<MemberActSkuLayout>(R.id.skuLayout).setUpData(data)
        }
    }
}
