/*
 * Binds each GoodsSku to a GoodsSkuLayout row and handles deleting rows. Each bind writes the
 * current position into the item before handing it to the layout.
 */
package com.mellaro.merchant.android.retail.supplier.goods.param

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.GoodsSku
import com.mellaro.merchant.android.retail.supplier.widget.GoodsSkuLayout
import com.mellaro.merchant.android.retail.supplier.widget.OnSkuDelete

class GoodsSkuAdp(var isDistribution: Int) : BaseRecyclerAdapter<GoodsSku>() {


    inner class Holder(view: View?) : BaseViewHolder<GoodsSku>(view) {
        override fun initView(view: View) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivSku).setOnClickListener(innerClickListener)
            itemView.findViewById<GoodsSkuLayout>(R.id.skuLayout).setOnSkuDelete(delListener)
        }

        override fun setData(data: GoodsSku, pos: Int) {
            // Refreshed on every bind, so the stored position follows the row after removals and
            // notifyDataSetChanged.
            data.position = pos
            itemView.findViewById<GoodsSkuLayout>(R.id.skuLayout).setUpData(data)
        }
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsSku> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_goods_sku
    }


    /**
     * A row without a skuId is removed outright, while one with a skuId stays in the list with
     * delFlag set. A newly added row vanishes, but a loaded row is still among the items the
     * activity saves. notifyDataSetChanged then rebinds every row.
     */
    val delListener = OnSkuDelete {
        val item = getItem(it)
        if (item?.skuId == null) {
            removeItemAt(it)
        } else {
            item.delFlag = true
        }
        notifyDataSetChanged()
    }



}
