/*
 * Recycler adapter whose rows use item_express_company to show a company's com text and a radio
 * button that reflects its isChecked flag, with Holder doing the binding for each item.
 */
package com.mellaro.merchant.android.common

import android.view.View
import com.elmetec.live.common.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.bean.ExpressCompany
import kotlinx.android.synthetic.main.item_express_company.view.*

class ExpressCompanyListAdp : BaseRecyclerAdapter<ExpressCompany>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ExpressCompany> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_express_company
    }

    class Holder(itemView: View?) : BaseViewHolder<ExpressCompany>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: ExpressCompany, position: Int) {
            // The radio only mirrors isChecked; nothing here changes that flag when a row is
            // tapped.
            itemView.radio.isChecked = data.isChecked
            itemView.tvExpressCompany.text = data.com
        }

    }
}
