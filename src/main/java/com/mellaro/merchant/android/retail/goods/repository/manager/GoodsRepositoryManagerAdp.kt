/*
 * Adapter that binds ReopsotoryGoods rows: each holder shows the product name and thumbnail and
 * forwards taps on its delete and edit buttons through the base holder's innerClickListener, which
 * the fragment tells apart by view id.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GoodsRepositoryManagerAdp : BaseRecyclerAdapter<ReopsotoryGoods>() {

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ReopsotoryGoods> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_activity_goods_manager

    class Holder(itemView: View?) : BaseViewHolder<ReopsotoryGoods>(itemView) {

        override fun initView(view: View) {
            // Both buttons share one listener, so the handler must branch on the clicked view's
            // id.
            itemView.findViewById<SuperButton>(R.id.btnDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
        }

        /**
         * Views are looked up on every bind, and a missing view is skipped rather than failing.
         */
        override fun setData(data: ReopsotoryGoods, position: Int) {
            itemView.findViewById<TextView>(R.id.tvGoodsName)?.let {
                it.text = data.commodityName
            }
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)?.let {
                it.setImageURI(data.thumbnail)
            }
        }
    }
}
