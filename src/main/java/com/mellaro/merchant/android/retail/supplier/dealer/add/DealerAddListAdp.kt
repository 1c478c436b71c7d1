/*
 * Binds each DealerAudit to a row with its nickname, phone number and an add button. The button's
 * clicks go to the base holder's innerClickListener, which is how the activity's onItemChildClick
 * receives the row's data and position.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.add

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * # DealerAddListAdp
 */
class DealerAddListAdp : BaseRecyclerAdapter<DealerAudit>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_dealer_add

    override fun createViewHolder(v: View, viewType: Int): Holder =
        Holder(v)

    class Holder(itemView: View) : BaseViewHolder<DealerAudit>(itemView) {
        override fun initView(view: View) {
            // Wired once in initView rather than in setData, so a recycled row keeps a single
            // listener.
            itemView.findViewById<SuperButton>(R.id.btnAdd).setOnClickListener(innerClickListener)
        }

        override fun setData(data: DealerAudit, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
        }

    }
}
