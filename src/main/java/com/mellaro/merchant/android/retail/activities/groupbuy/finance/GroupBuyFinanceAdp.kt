/*
 * Binds finance items to list rows, all built from one layout. Holder looks up its views on every
 * setData call and shows sales money, the commodity thumbnail, name and add time, and the order
 * count.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceDataItem

class GroupBuyFinanceAdp : BaseRecyclerAdapter<GroupBuyFinanceDataItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_group_buy_finance_data
    }

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<GroupBuyFinanceDataItem>(itemView) {
        /**
         * Left empty because setData finds each view itself.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: GroupBuyFinanceDataItem, position: Int) {
            // A "+" prefix marks sales as income, so 12.5 shows as "+12.5".
            itemView.findViewById<TextView>(R.id.tvAllMarketing).text = "+${data.salesMoney}"
            // When commodityInfo is null, the thumbnail, name and time all receive null.
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.thumbnail)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            itemView.findViewById<TextView>(R.id.tvDateTime).text = data.commodityInfo?.addTime
            // The label text comes first, then the raw order count.
            itemView.findViewById<TextView>(R.id.tvBuyCount).text = "销售数量：${data.orderCount}"
        }

    }
}
