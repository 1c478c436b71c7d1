/*
 * Binds a list of supplier orders to recycler rows that use the supplier_item_order layout, one
 * Order per row. The adapter only supplies the layout id and creates a Holder. The Holder
 * registers clicks once in initView and fills every field in setData. In setData, orderState and
 * the order item's refundStatus decide which timestamp is shown and which info lines and buttons
 * are visible. Visibility goes through the private isVisible extension at the end of the file.
 */
package com.mellaro.merchant.android.retail.supplier.order

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Order
import com.mellaro.merchant.android.retail.supplier.bean.SupplierBaseOrder
import com.mellaro.merchant.android.widget.TextViewCopy
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * Every row uses the same layout, so viewType is ignored in both overrides.
 */
class OrderListAdp : BaseRecyclerAdapter<Order>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_order
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<Order>(itemView) {
        override fun initView(view: View) {
            // Five views, including the address text, share the one innerClickListener from the
            // base holder, so a listener on the other side must tell them apart by view.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnToRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).setOnClickListener(innerClickListener)
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).setOnClickListener(innerClickListener)
        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: Order, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text = SupplierBaseOrder.getOrderStateStr(data.orderState)
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"

            itemView.findViewById<TextView>(R.id.tvOrderTime).text = run {
                // State 4 switches both the label and the source field. For example, state 4
                // formats completionTime and any other state formats orderTime.
                val orderTimeStr = if (data.orderState == 4)
                    "订单完成时间："
                else
                    "订单生成时间："
                val timeStr = if (data.orderState == 4)
                    DateUtils.formatDateTime(data.completionTime)
                else
                    DateUtils.formatDateTime(data.orderTime)
                orderTimeStr + timeStr
            }

            // orderItem is nullable, so the image gets a null URI and the templates below render
            // the word null when the item is missing.
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.orderItem?.commodityImage)

            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.orderItem?.commodityName
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：${data.actualMoney}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "购买人：${data.payUserName} ${data.payUserPhone}"
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.orderItem?.skuName}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.orderItem?.amount}"
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).text = data.userAddress.detailAddress()

            itemView.findViewById<TextView>(R.id.tvOrderMark).text = "备注：${data.message}"

            itemView.findViewById<TextView>(R.id.tvCommission).text = "推荐官：${data.saleUserName} 佣金奖励：${data.orderItem?.originalCommission}"

            itemView.findViewById<TextView>(R.id.tvExpress).text = "物流信息：${data.expressCompany} ${data.expressNo}"

            itemView.findViewById<TextView>(R.id.tvSurplusTime).text = data.calculateSurplusTime()
            // The remaining-time line shows only for states 1 and 4. For state 2 it is hidden even
            // though its text was set.
            itemView.findViewById<TextView>(R.id.tvSurplusTime).isVisible = (data.orderState == 4) || (data.orderState == 1)

            // One flag drives both the courier button and the courier text, so they always appear
            // and disappear together, for states 2 and 4.
            val expressIsShow = (data.orderState == 4) || (data.orderState == 2)
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).isVisible = expressIsShow
            itemView.findViewById<TextView>(R.id.tvExpress).isVisible = expressIsShow

            // For state 1 with refundStatus 0 both shipping buttons show. A null orderItem fails
            // the == 0 check and hides them.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).isVisible =
                data.orderState == 1 && (data.orderItem?.refundStatus == 0)

            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).isVisible =
                ((data.orderState == 1)) && (data.orderItem?.refundStatus == 0)

            // A null orderItem makes both comparisons false, which hides the button.
            // The refund button shows only for refundStatus 1 or 4.
            itemView.findViewById<SuperButton>(R.id.btnToRefund).isVisible =
                (data.orderItem?.refundStatus == 1) || (data.orderItem?.refundStatus == 4)

        }

    }

}

/** Shown (VISIBLE) or gone. */
private var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // GONE collapses the view's space in the layout, so hidden buttons leave no gap in the
        // row.
        visibility = if (value) View.VISIBLE else View.GONE
    }
