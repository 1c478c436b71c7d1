/*
 * Renders each pending dealer audit as one row that shows the dealer's nick name, phone number and
 * creation time, with pass and reject buttons. Click handling is set up once per holder, while
 * setData only refills the three texts on every bind.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit

class DealerAuditListAdp : BaseRecyclerAdapter<DealerAudit>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_dealer_audit

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<DealerAudit>(itemView) {

        override fun initView(view: View) {
            // Both buttons share innerClickListener, so the owning fragment's onItemChildClick
            // tells them apart by view id.
            itemView.findViewById<TextView>(R.id.tvPass).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvReject).setOnClickListener(innerClickListener)
        }

        override fun setData(data: DealerAudit, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
            itemView.findViewById<TextView>(R.id.tvTime).text = data.createTime
        }
    }
}
