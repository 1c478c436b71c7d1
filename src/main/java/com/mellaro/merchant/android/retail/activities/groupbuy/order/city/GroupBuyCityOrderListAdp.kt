/*
 * Binds group-buy orders to same-city delivery rows in a recycler list. Holder wires the four
 * action buttons to the base holder's innerClickListener in initView. setData fills the order,
 * goods and contact texts for each order. It also picks the status label and the visible buttons
 * from orderState, joinStatus and refundStatus.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.city

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import com.mellaro.merchant.android.widget.TextViewCopy
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyCityOrderListAdp(val groupStatus: Int = 0) : BaseRecyclerAdapter<GroupBuyOrder>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_group_buy_city_order

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<GroupBuyOrder>(itemView) {

        // All four buttons go to the same innerClickListener here, while whether each one shows is
        // decided per order in setData.
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnToRefund).setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnMapNav).setOnClickListener(this.innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendComplete).setOnClickListener(this.innerClickListener)
        }

        // Every visibility below is assigned for both outcomes of its condition, so a recycled row
        // never keeps the buttons of the order it showed before.
        override fun setData(data: GroupBuyOrder, position: Int) {
            // When joinStatus is 2, the label comes from orderState, with 2 passed as the second
            // argument. Otherwise it comes from joinStatus alone. For example, joinStatus 1 with
            // orderState 4 still shows the join-status text.
            itemView.findViewById<TextView>(R.id.tvStatus).text = if (data.joinStatus == 2) BaseOrder.getOrderStateStr(data.orderState, 2) else BaseOrder.getJoinStatusStr(data.joinStatus)
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单生成时间：${data.orderTime}"

            // commodityInfo is nullable throughout, so every goods field below is read through a
            // safe call.
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.commodityImage)

            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：${data.paymentMoney}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "收货人：${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.commodityInfo?.skuName}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.commodityInfo?.amount}"
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).text = "${data.contactAddress} ${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvOrderMark).text = "备注：${data.message}"

            // Filled on every bind. Whether the line shows is decided just below from orderState.
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).text = "完成时间：${data.completionTime}"

            // A null commodityInfo gives no label. When getRefundStateStr gives null, the text is
            // cleared and no "售后" prefix appears.
            itemView.findViewById<TextView>(R.id.tvRefundState).text = data.commodityInfo?.refundStatus?.let { BaseOrder.getRefundStateStr(it) }?.let { "售后：${it}" }
            // The completion time shows only for orderState 4. Below, navigation shows for
            // orderState 1 or 2, and delivery-complete is always hidden. Start-delivery needs
            // orderState 1, joinStatus 2 and refundStatus 0 together, so a null commodityInfo
            // hides it, because null is not equal to 0. Refund shows for refundStatus 1 or 4.
            // Example: orderState 1, joinStatus 2 and refundStatus 1 show navigation and refund
            // but not start-delivery.
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).visibility = if (data.orderState == 4) View.VISIBLE else View.GONE
            // 导航
            itemView.findViewById<SuperButton>(R.id.btnMapNav).visibility = if (data.orderState == 1 || data.orderState == 2) View.VISIBLE else View.GONE
            // 配送完成
            itemView.findViewById<SuperButton>(R.id.btnSendComplete).visibility = View.GONE
            // 开始配送
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).visibility = if (data.orderState == 1 && data.joinStatus == 2 && data.commodityInfo?.refundStatus == 0) View.VISIBLE else View.GONE
            // 去退款
            itemView.findViewById<SuperButton>(R.id.btnToRefund).visibility = if (data.commodityInfo?.refundStatus == 1 || data.commodityInfo?.refundStatus == 4) View.VISIBLE else View.GONE
        }
    }
}
