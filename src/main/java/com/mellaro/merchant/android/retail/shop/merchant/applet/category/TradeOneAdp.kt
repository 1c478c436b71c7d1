/*
 * Binds AppletCategory items to single-check rows, showing each item's name and checked state on a
 * CheckedTextView.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.view.View
import android.widget.CheckedTextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory

class TradeOneAdp : BaseSingleCheckAdapter<AppletCategory>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_trade_dialog
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<AppletCategory>(itemView) {
        override fun initView(view: View) {
        }

        /**
         * The row's itemView is cast to CheckedTextView, so it must be one or binding throws
         * ClassCastException; the checked state comes from data.isChecked and is not kept in the
         * holder.
         */
        override fun setData(data: AppletCategory, position: Int) {
            (itemView as CheckedTextView).text = data.name
            (itemView as CheckedTextView).isChecked = data.isChecked
        }
    }
}
