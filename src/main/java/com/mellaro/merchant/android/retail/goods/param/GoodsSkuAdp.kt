package com.mellaro.merchant.android.retail.goods.param

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsSku
import com.mellaro.merchant.android.retail.widget.GoodsSkuLayout
import com.mellaro.merchant.android.retail.widget.OnSkuDelete

class GoodsSkuAdp(var isDistribution:Int, isPromotion:Int):BaseRecyclerAdapter<GoodsSku>() {


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_goods_sku
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsSku> {
        return Holder(v)
    }

    inner class Holder(v : View?) : BaseViewHolder<GoodsSku>(v){

        override fun initView(view: View) {
            // Image taps go through innerClickListener. The activity handles R.id.ivSku in
            // onItemChildClick.
            itemView.findViewById<SimpleDraweeView>(R.id.ivSku).setOnClickListener(innerClickListener);
            itemView.findViewById<GoodsSkuLayout>(R.id.skuLayout).setOnSkuDelete(delListener)
        }

        override fun setData(data: GoodsSku, pos: Int) {
            // The current row index is written onto the item at every bind, so it follows the list
            // order after removals.
            data.position = pos

            itemView.findViewById<GoodsSkuLayout>(R.id.skuLayout).setUpData(data)
        }
    }

    val delListener: OnSkuDelete = object : OnSkuDelete{
        override fun onDelete(position: Int) {
            //如果没有id，直接删除
            var item = getItem(position)
            // Only SKUs with no id, or an id of 0, are taken out of the list. SKUs that have a
            // real id stay in it, marked so the save deletes them on the server.
            if (item?.id == null || item.id == 0L) {
                //都是新增sku
                removeItemAt(position)
            }else {
                //即是编辑状态，不删除
                item.isDelect = 1
            }
            // The whole list is refreshed so that the rows after a removed one rebind with their
            // new positions.
            notifyDataSetChanged()
        }
    }
}
