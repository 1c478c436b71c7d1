/*
 * Adapts BankBean items to rows of the item_support_bank layout and shows only each bank's name.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.bankcard.BankBean
import com.mellaro.merchant.android.retail.R

class SupportBankAdp : BaseRecyclerAdapter<BankBean>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<BankBean> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_support_bank
    }

    class Holder(itemView: View?) : BaseViewHolder<BankBean>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(data: BankBean?, position: Int) {
            // The view is looked up on each bind, not cached in initView; a null item leaves the
            // name empty.
            itemView.findViewById<TextView>(R.id.tvBankName).text = data?.bankName
        }

    }
}
