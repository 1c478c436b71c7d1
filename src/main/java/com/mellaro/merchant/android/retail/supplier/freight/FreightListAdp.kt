/*
 * Binds freight templates to rows of supplier_item_freight. Each Holder wires the edit, default
 * and delete views to the inherited innerClickListener once in initView. setData then fills the
 * name, content, default label and button visibility on every bind.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Freight

class FreightListAdp : BaseRecyclerAdapter<Freight>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_freight

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<Freight>(itemView) {
        override fun initView(view: View) {
            // Listeners are set once per holder, and setData only changes content, so a recycled
            // row keeps them.
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvIsDefault).setOnClickListener(innerClickListener)
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: Freight, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            // The content line shows whatever Freight's toString returns.
            itemView.findViewById<TextView>(R.id.tvContent).text = data.toString()
            // The default row gets the default label in _fc5800; other rows get the set-as-default
            // prompt in colorPrimary.
            itemView.findViewById<TextView>(R.id.tvIsDefault).text = if (data.isDefault) "默认" else "设为默认"
            itemView.findViewById<TextView>(R.id.tvIsDefault).setTextColor(
                ContextCompat.getColor(itemView.context, if (data.isDefault) R.color._fc5800 else R.color.colorPrimary)
            )
            // System templates hide both edit and delete, leaving only the default toggle
            // tappable.
            itemView.findViewById<ImageView>(R.id.ivEdit).visibility =
                if (data.isSysTemplate) View.GONE else View.VISIBLE
            itemView.findViewById<ImageView>(R.id.ivDelete).visibility =
                if (data.isSysTemplate) View.GONE else View.VISIBLE
        }
    }
}
