/*
 * Renders an already audited dealer as a row with phone number, nick name and header image, with
 * no buttons, so initView sets up nothing. setData runs on every bind and overwrites all three
 * views, so a recycled row does not keep the previous dealer's image or text.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit

class DealerAuditedListAdp : BaseRecyclerAdapter<DealerAudit>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_dealer_audited

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<DealerAudit>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: DealerAudit, position: Int) {
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            // SimpleDraweeView loads the image from the URL string itself.
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headerImgUrl)
        }
    }
}
