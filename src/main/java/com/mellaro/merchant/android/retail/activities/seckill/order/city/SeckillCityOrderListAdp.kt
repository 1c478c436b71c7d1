/*
 * Binds SeckillOrder rows into a RecyclerView using a single item layout for city orders. The
 * adapter always creates the same Holder type. The Holder wires its four buttons to
 * innerClickListener once in initView. setData then fills the text fields and sets each button's
 * visibility from orderState and commodityInfo.refundStatus. Every visibility is set in both
 * directions on each bind, so a recycled row never keeps buttons from the order it showed before.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.city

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

class SeckillCityOrderListAdp: BaseRecyclerAdapter<SeckillOrder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_seckill_city_order
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<SeckillOrder>(itemView) {
        override fun initView(view: View) {
            // Listeners are attached here rather than in setData, so binding a row changes only
            // text and visibility.
            itemView.findViewById<SuperButton>(R.id.btnToRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnMapNav).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendComplete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: SeckillOrder, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).setText(BaseOrder.getOrderStateStr(data.orderState, 2))
            itemView.findViewById<TextView>(R.id.tvOrderNo).setText("订单号：" + data.orderNumber)
            itemView.findViewById<TextView>(R.id.tvOrderTime).setText("订单生成时间：" + data.orderTime)
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)
                .setImageURI(data.commodityInfo?.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).setText(data.commodityInfo?.commodityName)
            // String concatenation turns a null commodityInfo or price into the text "null", and
            // the same holds for the other prefixed fields below.
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).setText("" + data.commodityInfo?.activityPrice)
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).setText("合计：" + data.paymentMoney)
            itemView.findViewById<TextView>(R.id.tvGoodsNum).setText("x" + data.commodityInfo?.amount)
            itemView.findViewById<TextView>(R.id.tvContacts).setText("收货人：" + data.contacts + " " + data.contactWay)
            itemView.findViewById<TextView>(R.id.tvSkuName).setText("规格：" + data.commodityInfo?.skuName)
            // The address line joins address, contact name and contact way with single spaces.
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress)
                .setText(data.contactAddress + " " + data.contacts + " " + data.contactWay)
            itemView.findViewById<TextView>(R.id.tvOrderMark).setText("备注：" + data.message)
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).setText("完成时间：" + data.completionTime)
            // A null commodityInfo or refundStatus gives no label.
            // A null label clears the text.
            itemView.findViewById<TextView>(R.id.tvRefundState).setText(
                data.commodityInfo?.refundStatus?.let {
                    BaseOrder.getRefundStateStr(it)
                }?.let { "售后：$it" }
            )
            // The completion time text is set for every row but shown only when orderState is 4.
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).visibility =
                if (data.orderState == 4) View.VISIBLE else View.GONE

            // Map navigation is offered only for orderState 1 or 2.
            itemView.findViewById<SuperButton>(R.id.btnMapNav).visibility =
                if (data.orderState == 1 || data.orderState == 2) View.VISIBLE else View.GONE

            // Requires orderState 1 and refundStatus exactly 0, so a null status hides it. For
            // example, state 1 with refundStatus 1 hides this button and shows the refund button
            // instead.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).visibility =
                if (data.orderState == 1 && data.commodityInfo?.refundStatus == 0) View.VISIBLE else View.GONE

            // Always hidden in this list whatever the order state, though its click listener is
            // still registered in initView.
            itemView.findViewById<SuperButton>(R.id.btnSendComplete).visibility =View.GONE

            // The refund button is shown for refundStatus 1 or 4. A null value hides it.
            itemView.findViewById<SuperButton>(R.id.btnToRefund).visibility =
                if (data.commodityInfo?.refundStatus == 1 || data.commodityInfo?.refundStatus == 4) View.VISIBLE else View.GONE

        }
    }
}
