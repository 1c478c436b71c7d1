/*
 * Renders each found shop as a row with its name, brief and logo. Its bind button goes to the
 * shared child-click listener, so the screen can start binding for that row.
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

class UnionShopSearchAdp : BaseRecyclerAdapter<UnionShop>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_union_shop_search
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<UnionShop>(itemView) {

        override fun initView(view: View) {
            // btBind is the only child view wired here, and the activity's onItemChildClick
            // filters on that id.
            itemView.findViewById<Button>(R.id.btBind).setOnClickListener(innerClickListener)
        }

        /**
         * Views are looked up by id on every bind rather than cached in the holder; the logo
         * string goes straight to Fresco's setImageURI.
         */
        override fun setData(data: UnionShop, position: Int) {
            itemView.findViewById<TextView>(R.id.tvShopName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvShopBrief).text = data.brief
            itemView.findViewById<SimpleDraweeView>(R.id.ivShop).setImageURI(data.logo)
        }
    }
}
