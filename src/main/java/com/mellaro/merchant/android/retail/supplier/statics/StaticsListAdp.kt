/*
 * Binds each Banking row of the statistics list into one supplier_item_statics view. The adapter
 * supplies the layout and the Holder, and Holder.setData copies the order number, status, goods
 * and buyer details into its views on every bind.
 */
package com.mellaro.merchant.android.retail.supplier.statics

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Banking

/**
 * groupStatus defaults to 0 when the adapter is built without arguments, as StaticsListAct does.
 */
class StaticsListAdp(val groupStatus: Int = 0) :
    BaseRecyclerAdapter<Banking>() {
    /**
     * Every position uses the same layout, which is why createViewHolder can ignore viewType.
     */
    override fun getLayoutId(position: Int): Int {
        return R.layout.supplier_item_statics
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<Banking>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * Views are looked up with findViewById on each bind because initView keeps no references.
         */
        override fun setData(data: Banking, position: Int) {
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = data.orderNo
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.orderInfo?.status
            // The template renders a null orderTime as the text null after the label.
            itemView.findViewById<TextView>(R.id.tvOrderTime).text =  "下单时间：${data.orderInfo?.orderTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.orderInfo.orderItem?.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.orderInfo.orderItem?.commodityName
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "实付款：${data.orderInfo.actualMoney}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "购买人：${data.orderInfo.payUserName} ${data.orderInfo.payUserPhone}"
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.orderInfo.orderItem?.skuName}"
            // An amount of 3 shows as x3.
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.orderInfo.orderItem?.amount}"
            itemView.findViewById<TextView>(R.id.tvCommissionAward).text = "推荐佣金：${data.orderInfo.orderItem.originalCommission}"
        }
    }
}
