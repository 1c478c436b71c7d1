/*
 * Binds each goods parameter to a ParamLayout row and removes rows when their delete control
 * fires. Binding writes the current adapter position into the item. One shared delete listener is
 * given to every holder and removes by that position, then rebinds all rows.
 */
package com.mellaro.merchant.android.retail.goods.param

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import com.mellaro.merchant.android.retail.widget.OnSkuDelete
import com.mellaro.merchant.android.retail.widget.ParamLayout

class GoodsParameterAdp: BaseRecyclerAdapter<GoodsParam>() {

    /**
     * A single listener object is shared by all holders.
     */
    val onParamDelete = object : OnSkuDelete {
        override fun onDelete(position: Int) {
            removeItemAt(position)
            // A full refresh rebinds every row, so each item's stored position shifts to match its
            // new index after a removal.
            notifyDataSetChanged()
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_goods_parameter

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsParam> {
        return Holder(v)
    }

    inner class Holder(view: View?): BaseViewHolder<GoodsParam>(view) {
        override fun initView(view: View) {
            // Runs once per holder, so recycled holders keep the same listener.
            itemView.findViewById<ParamLayout>(R.id.paramLayout).setOnParamDelete(onParamDelete)
        }

        override fun setData(data: GoodsParam, pos: Int) {
            // The position is stored before the layout gets the data, so a later delete reports
            // this row's current index.
            data.setPosition(pos)
            itemView.findViewById<ParamLayout>(R.id.paramLayout).setUpData(data)
        }
    }
}
