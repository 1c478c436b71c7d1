/*
 * Binds UnionShop items into item_union_shop rows. Each Holder shows the name, brief and logo, and
 * colors and labels a tag by source. Unbind-button clicks are routed to the base
 * innerClickListener.
 */
package com.mellaro.merchant.android.retail.shop.union

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.UnionShop

class UnionShopListAdp : BaseRecyclerAdapter<UnionShop>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_union_shop
    }

    override fun createViewHolder(view: View, viewType: Int): Holder {
        return Holder(view)
    }

    class Holder(itemView: View) : BaseViewHolder<UnionShop>(itemView) {

        override fun initView(view: View) {
            itemView.findViewById<Button>(R.id.btUnBind).setOnClickListener(innerClickListener)
        }

        override fun setData(data: UnionShop, position: Int) {
            itemView.findViewById<TextView>(R.id.tvShopName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvShopBrief).text = data.brief
            itemView.findViewById<SimpleDraweeView>(R.id.ivShop).setImageURI(data.logo)
            itemView.findViewById<TextView>(R.id.tvTag)
                .setBackgroundColor(if (data.source == 1) 0xff_ff4500.toInt() else 0xff_00bfff.toInt())
            // Only source 1 gets the orange-red tag and the first label. Every other value,
            // including 0 or unknown codes, gets sky-blue and the second label.
            itemView.findViewById<TextView>(R.id.tvTag).text = if (data.source == 1) "零售" else "服务"
        }
    }
}
