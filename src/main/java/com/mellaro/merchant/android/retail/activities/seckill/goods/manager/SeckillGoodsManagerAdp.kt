/*
 * Binds seckill goods into recycler rows that show the name, the price and a thumbnail. Each row's
 * delete and edit buttons report to the base adapter's innerClickListener, so the receiver must
 * tell them apart by view id, as SeckillGoodsManagerFrag does.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillGoodsManagerAdp : BaseRecyclerAdapter<SeckillGoods>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_goods_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<SeckillGoods> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<SeckillGoods>(itemView) {
        override fun initView(view: View) {
            itemView.run {
                // Both buttons share one listener, so the button ids in the layout must match the
                // ids the click handler checks.
                findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
                findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
            }

        }

        override fun setData(data: SeckillGoods, position: Int) {
            itemView.run {
                findViewById<TextView>(R.id.tvGoodsName)?.apply {
                    text = data.commodityName
                }

                findViewById<TextView>(R.id.tvPrice)?.apply {
                    // The price is shown through toString, with no currency sign or decimal
                    // formatting.
                    text = data.price.toString()
                }

                findViewById<SimpleDraweeView>(R.id.ivGoods)?.apply {
                    // The thumbnail string is handed to the Fresco view as an image URI.
                    setImageURI(data.thumbnail)
                }
            }

        }
    }
}
