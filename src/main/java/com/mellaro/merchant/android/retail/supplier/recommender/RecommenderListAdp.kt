/*
 * Binds each Recommender to a row of supplier_item_recommender, showing an avatar, a name, and
 * labelled figures for recruiting dealer, members, helpers and sales. These values come from the
 * item's userInfo and dealerInfo.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Recommender

class RecommenderListAdp :
    BaseRecyclerAdapter<Recommender>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_recommender

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

     class Holder(itemView: View) : BaseViewHolder<Recommender>(itemView) {
        // Every view is looked up with findViewById on each bind, because nothing is kept by
        // initView. The numbers are joined to their labels by string concatenation, so each value
        // shows as its toString() right after the label text.
        override fun setData(data: Recommender, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader)
                .setImageURI(data.userInfo.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvName)
                .text = data.userInfo.nickName
            itemView.findViewById<TextView>(R.id.tvDealerInfo)
                .text = "招募来源：" + data.dealerInfo.nickName
            itemView.findViewById<TextView>(R.id.tvUserCount)
                .text = "成员：" + data.userInfo.userCount
            itemView.findViewById<TextView>(R.id.tvPromotionUserCount)
                .text = "帮推官：" + data.userInfo.promotionUserCount
            itemView.findViewById<TextView>(R.id.tvSaleMoney)
                .text = "销售额：" + data.userInfo.saleMoney
        }

        // Left empty because all binding happens in setData.
        override fun initView(view: View) {
        }
    }
}
