/*
 * Binds a list of rebate orders to rows built from item_rebate_order, filling text, image and
 * price fields and showing only the controls that match each order's state. The adapter supplies
 * the layout and the holder type, and BaseRecyclerAdapter creates and binds them. Each Holder
 * attaches its clickable views to the shared innerClickListener once in initView, then rewrites
 * every field on each setData call. Every state-dependent view has its visibility set both on and
 * off, so a recycled row never keeps controls from the order it showed before.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import com.mellaro.merchant.android.widget.TextViewCopy
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateExpressOrderListAdp : BaseRecyclerAdapter<RebateOrder>() {
    /**
     * Every viewType uses this one layout, so all rows share the same structure.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_rebate_order

    override fun createViewHolder(v: View, viewType: Int): Holder =
        Holder(
            v
        )

    /**
     * Views are looked up by id on every bind rather than cached in fields.
     */
    class Holder(itemView: View) : BaseViewHolder<RebateOrder>(itemView) {
        override fun initView(view: View) {
            // All four clickable views share the one innerClickListener from BaseViewHolder.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).setOnClickListener(innerClickListener)
        }

        override fun setData(data: RebateOrder, position: Int) {
            // The status text comes from BaseOrder.getOrderStateStr, not from a table in this
            // adapter.
            itemView.findViewById<TextView>(R.id.tvStatus).text  = BaseOrder.getOrderStateStr(data.orderState)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text  = data.commodityInfo?.commodityName
            itemView.findViewById<TextView>(R.id.tvSkuName).text  = "规格：${data.commodityInfo?.skuName}"
            itemView.findViewById<TextView>(R.id.tvOrderNo).text  = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text  = "订单生成时间：${data.orderTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.commodityImage)
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text  = data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text  = "合计：${data.paymentMoney}"
            itemView.findViewById<TextView>(R.id.tvEarnings).text  = "返利金额：${data.earnings}"
            itemView.findViewById<TextView>(R.id.tvContacts).text  = "收货人：${data.contacts} ${data.contactWay}"
            // Joins address, contact name and contact way with spaces into one TextViewCopy line.
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).text  = "${data.contactAddress} ${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvExpress).text  = "快递信息：${data.expressCompany} ${data.expressNo}"
            itemView.findViewById<TextView>(R.id.tvOrderMark).text  = "备注：${data.message}"
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).text  = "完成时间：${data.completionTime}"
            // For example, orderState 1 shows only the two send buttons, 2 shows express info and
            // the detail button, and 4 adds the completion time; any other value hides all five.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).visibility  = if (data.orderState == 1) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvExpress).visibility  = if (data.orderState == 2 || data.orderState == 4) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).visibility  = if (data.orderState == 4) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).visibility  = if (data.orderState == 4 || data.orderState == 2) View.VISIBLE else View.GONE
            // Uses the same condition as btnSendExpress, so change both together.
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).visibility  = if (data.orderState == 1) View.VISIBLE else View.GONE
        }
    }
}
