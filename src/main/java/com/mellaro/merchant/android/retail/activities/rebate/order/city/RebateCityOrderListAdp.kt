/*
 * Binds same-city delivery orders into list rows: the adapter supplies the row layout and the
 * holder, and the holder fills each row from a RebateOrder. Button listeners are attached once per
 * holder, while setData runs on every bind and rewrites all text and visibility. This matters
 * because holders are reused across rows.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.city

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

/**
 * 同城配送
 */
class RebateCityOrderListAdp : BaseRecyclerAdapter<RebateOrder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rebate_city_order;
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v);
    }

    class Holder(itemView: View) : BaseViewHolder<RebateOrder>(itemView) {
        override fun initView(view: View) {
            // All three buttons share innerClickListener from BaseViewHolder, so whatever handles
            // that listener has to tell the buttons apart.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnMapNav)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendComplete)
                .setOnClickListener(innerClickListener)
        }

        /**
         * Each bind looks up every view by id again instead of caching the views in the holder.
         */
        override fun setData(data: RebateOrder, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text =
                BaseOrder.getOrderStateStr(data.orderState, 2);
            itemView.findViewById<TextView>(R.id.tvGoodsName).text =
                data.commodityInfo?.commodityName
            itemView.findViewById<TextView>(R.id.tvSkuName).text =
                "规格：${data.commodityInfo?.skuName}"
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单生成时间：${data.orderTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(
                data.commodityInfo?.commodityImage
            );
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text =
                data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text =
                "合计：${data.paymentMoney}"
            itemView.findViewById<TextView>(R.id.tvEarnings).text =
                "返利金额：${data.earnings}"
            itemView.findViewById<TextView>(R.id.tvContacts).text =
                "收货人：${data.contacts} ${data.contactWay}"
            // The copyable address line repeats the contact name and phone after the address, so
            // copying it captures the full delivery details in one string.
            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).text =
                "${data.contactAddress} ${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvOrderMark)
                .text = "备注：${data.message}"
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).text =
                "完成时间：${data.completionTime}"

            // Visibility is set both ways on every bind, so a recycled row never keeps a previous
            // order's buttons. For example, orderState 1 shows the send and map buttons, 2 shows
            // only the map button, and 4 hides both and shows the completion time.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).visibility =
                if (data.orderState == 1) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).visibility =
                if (data.orderState == 4) View.VISIBLE else View.GONE

            itemView.findViewById<SuperButton>(R.id.btnMapNav).visibility =
                if (data.orderState == 1 || data.orderState == 2) View.VISIBLE else View.GONE

            // The complete button is hidden for every state here, even though initView wires a
            // listener to it.
            itemView.findViewById<SuperButton>(R.id.btnSendComplete).visibility = View.GONE
        }
    }
}
