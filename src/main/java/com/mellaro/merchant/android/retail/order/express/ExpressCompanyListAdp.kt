/*
 * Binds each ExpressCompany to a row that holds a radio button and the company name.
 */
package com.mellaro.merchant.android.retail.order.express

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.retail.R

class ExpressCompanyListAdp : BaseRecyclerAdapter<ExpressCompany>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_express_company

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ExpressCompany>  = Holder(v)

    class Holder(view: View?) : BaseViewHolder<ExpressCompany>(view) {
        // Views are looked up in setData on every bind, so nothing is cached here.
        override fun initView(view: View) {

        }

        override fun setData(data: ExpressCompany, position: Int) {
            // The radio only mirrors isChecked. Nothing in this adapter changes that flag, so
            // selection state has to be set on the data items.
            itemView.findViewById<RadioButton>(R.id.radio).isChecked = data.isChecked
            itemView.findViewById<TextView>(R.id.tvExpressCompany).text = data.com
        }

    }

}
