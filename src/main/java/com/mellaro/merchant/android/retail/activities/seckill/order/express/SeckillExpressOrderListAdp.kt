/*
 * Shows seckill express orders as list rows. The adapter inflates one row layout for every view
 * type and wraps each row in a Holder. Holder.initView attaches the shared innerClickListener to
 * the row's buttons, then setData fills the texts and shows or hides views based on orderState and
 * the item's refundStatus.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.express

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import com.mellaro.merchant.android.widget.TextViewCopy
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillExpressOrderListAdp : BaseRecyclerAdapter<SeckillOrder>() {

    /**
     * viewType is ignored, so every row uses item_seckill_order.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_seckill_order

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<SeckillOrder>(itemView) {

        // All five clickable views get the same innerClickListener, including the tvExpress
        // TextView, so one listener receives taps from every row control.
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnToRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).setOnClickListener(innerClickListener)
        }

        // Each bind rewrites every text and sets every visibility to VISIBLE or GONE, so a
        // recycled row never keeps state from the order it showed before.
        override fun setData(data: SeckillOrder, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text = BaseOrder.getOrderStateStr(data.orderState)

            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：" + data.orderNumber
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单生成时间：" + data.orderTime

            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            // If commodityInfo or activityPrice is null, toString() on the null gives the text
            // "null".
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：" + data.paymentMoney.toString()
            // String concatenation with a null value adds "null", so a missing commodityInfo shows
            // "xnull"; the name, size and sku lines behave the same way.
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x" + data.commodityInfo?.amount
            itemView.findViewById<TextView>(R.id.tvContacts).text = "收货人：" + data.contacts + " " + data.contactWay
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：" + data.commodityInfo?.skuName
            // The address line repeats the contact and phone that tvContacts already shows.
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).text = data.contactAddress + " " + data.contacts + " " + data.contactWay

            itemView.findViewById<TextView>(R.id.tvExpress).text = "快递信息：" + data.expressCompany + " " + data.expressNo
            itemView.findViewById<TextView>(R.id.tvOrderMark).text = "备注：" + data.message
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).text = "完成时间：" + data.completionTime
            // A null commodityInfo or refundStatus leaves the field empty. If getRefundStateStr
            // gives null, the let is skipped and the text is set
            // to null, so the field shows nothing.
            itemView.findViewById<TextView>(R.id.tvRefundState).text = data.commodityInfo?.refundStatus?.let { BaseOrder.getRefundStateStr(it) }?.let { "售后：" + it }

            // tvExpress and btnExpressDetail share one condition: orderState 2 or 4. The end time
            // appears only for 4.
            itemView.findViewById<TextView>(R.id.tvExpress).visibility = if (data.orderState == 2 || data.orderState == 4) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).visibility = if (data.orderState == 4) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).visibility = if (data.orderState == 4 || data.orderState == 2) View.VISIBLE else View.GONE
            // Needs orderState 1 and refundStatus 0 or 3. A null commodityInfo makes both
            // comparisons false, so the button is hidden. For example, state 1 with refund 1 hides
            // it, while btnToRefund below shows.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).visibility = if (
                data.orderState == 1 && (
                        data.commodityInfo?.refundStatus == 0 ||
                                data.commodityInfo?.refundStatus == 3
                        )
            ) View.VISIBLE else View.GONE
            // Depends only on refundStatus 1 or 4, whatever the orderState.
            itemView.findViewById<SuperButton>(R.id.btnToRefund).visibility = if (data.commodityInfo?.refundStatus == 1 || data.commodityInfo?.refundStatus == 4) View.VISIBLE else View.GONE
            // Shown for every state-1 order, even when the refund status hides btnSendExpress.
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).visibility = if (data.orderState == 1) View.VISIBLE else View.GONE

        }
    }

}
