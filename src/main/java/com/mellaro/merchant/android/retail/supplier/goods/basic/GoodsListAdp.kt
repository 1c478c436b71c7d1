/*
 * Binds goods items to rows of the supplier goods management list. The holder routes clicks on the
 * edit icon and the status toggle to the adapter's shared inner listener. On every bind, setData
 * fills in the texts, the thumbnail and two widgets driven by status.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.ImageViewToggle
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.GoodsItem

class GoodsListAdp : BaseRecyclerAdapter<GoodsItem>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsItem> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_goods_manager
    }

    class Holder(itemView: View?) : BaseViewHolder<GoodsItem>(itemView) {

        override fun initView(view: View) {
            // Only these two views forward clicks; their ids are the ones GoodsListFrag handles in
            // onItemChildClick.
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(this.innerClickListener)
            itemView.findViewById<ImageViewToggle>(R.id.ivtStatus).setOnClickListener(this.innerClickListener)
        }

        /**
         * Every view is set on each bind because holders are recycled. Status 3 shows the sold-out
         * mark and status 2 selects the toggle, so a status of 1 leaves both off.
         */
        override fun setData(data: GoodsItem, position: Int) {
            itemView.findViewById<ImageView>(R.id.ivSellOut).visibility =
                if (data.status == 3) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvGoodName)?.text = data.commodityName
            itemView.findViewById<TextView>(R.id.tvShowPrice)?.text = "价格：${data.showPrice}"
            itemView.findViewById<TextView>(R.id.tvShowCommission)?.text = "佣金：${data.showCommission}"
            itemView.findViewById<TextView>(R.id.tvStock)?.text = "库存${data.totalStock}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGood)?.setImageURI(data.thumbnail)
            itemView.findViewById<ImageViewToggle>(R.id.ivtStatus).isSelected = data.status.let { it == 2 }
        }
    }

}
