/*
 * Shows a list of Bank items, one row per item, built from the item_bank layout. The adapter
 * supplies that layout and wraps each row view in Holder. Holder's initView attaches the shared
 * innerClickListener to the row container and the delete label. Its setData then fills in the
 * name, number, icon and selection arrow each time a row is bound.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.finance.Bank

class BankListAdp : BaseRecyclerAdapter<Bank?>() {


    override fun getLayoutId(viewType: Int): Int = R.layout.item_bank


    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Bank?> {
        return Holder(v)
    }

    inner class Holder(view: View?) : BaseViewHolder<Bank?>(view) {

        override fun initView(view: View) {
            // The row container and the delete label share the same innerClickListener, so how the
            // two taps are told apart depends on that listener and the clicked view.
            itemView.findViewById<RelativeLayout>(R.id.layBank).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDelete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: Bank?, position: Int) {
            // Safe calls let a null Bank bind without throwing; the text views then show empty
            // text and the image gets a null URI.
            itemView.findViewById<TextView>(R.id.tvBankName)?.text = data?.bankNameStr
            itemView.findViewById<TextView>(R.id.tvBankNo)?.text = data?.bankNumberStr
            itemView.findViewById<SimpleDraweeView>(R.id.ivBank)?.setImageURI(data?.bankIconStr)

            // The arrow marks the currently selected bank
            itemView.findViewById<ImageView>(R.id.ivArrow)?.visibility = if (data?.isChecked == true) {
                // Comparing with true means a null Bank or a null isChecked also hides the arrow,
                // and GONE frees its space in the row.
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
