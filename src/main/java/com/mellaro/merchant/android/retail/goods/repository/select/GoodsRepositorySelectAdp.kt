/*
 * Binds each ReopsotoryGoods in the list to an item_warehouse_goods_select row. The row shows the
 * item's commodityName and thumbnail image, and its select button is given the holder's
 * innerClickListener. Every view type maps to the same layout and the same Holder.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods

class GoodsRepositorySelectAdp : BaseRecyclerAdapter<ReopsotoryGoods>(){


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_warehouse_goods_select
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ReopsotoryGoods> {
        return Holder(v)
    }


    class Holder internal constructor(view: View?) : BaseViewHolder<ReopsotoryGoods>(view) {

        override fun initView(view: View) {
            // The button's clicks go to innerClickListener, and
            // GoodsRepositorySelectFrag.onItemChildClick tests for this btnSelect id.
            itemView.findViewById<Button>(R.id.btnSelect).setOnClickListener(innerClickListener)
        }
        override fun setData(data: ReopsotoryGoods, position: Int) {

            // The ?. calls leave the row untouched when a view is not found in the layout.
            itemView.findViewById<TextView>(R.id.tvGoodName)?.text = data.commodityName
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)?.setImageURI(data.thumbnail)
        }
    }
}
