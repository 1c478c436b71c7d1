/*
 * Binds group-buy orders into rows of one shared layout for the express order list. Each Holder
 * wires its five clickable views to the base holder's innerClickListener once in initView. setData
 * then fills the row's text from the order and shows or hides each action by order state, join
 * status and the commodity's refund status, setting every visibility it controls again on each
 * bind.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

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

/**
 * 描述：包邮团订单列表 adapter
 */
class GroupBuyExpressOrderListAdp(val groupStatus: Int = 0) : BaseRecyclerAdapter<GroupBuyOrder>() {


    /**
     * Every row uses the same layout whatever the view type, so the differences between order
     * states come only from the visibility changes in setData.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_group_buy_order

    override fun createViewHolder(v: View, viewType: Int) =
        Holder(v)


    /**
     * Holder for one order row; its views are looked up by id on each bind rather than cached.
     */
    class Holder(itemView: View) : BaseViewHolder<GroupBuyOrder>(itemView) {

        // Runs once per holder, so the listeners stay in place across recycling while setData only
        // changes text and visibility; tvExpress is a plain TextView yet is clickable too.
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnToRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvExpress).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).setOnClickListener(innerClickListener)
        }

        // The label picks its source from the join status: any value other than 2 shows the
        // join-status text, and only 2 switches to the order-state text, so joinStatus 1 with
        // orderState 4 still shows the join label.
        override fun setData(data: GroupBuyOrder, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus)
                .text =
                if (data.joinStatus != 2) BaseOrder.getJoinStatusStr(data.joinStatus)
                else BaseOrder.getOrderStateStr(data.orderState)

            itemView.findViewById<TextView>(R.id.tvOrderNo).text =
                "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                "订单生成时间：${data.orderTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(
                data.commodityInfo?.commodityImage
            )
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text =
                data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：${data.paymentMoney}"
            itemView.findViewById<TextView>(R.id.tvContacts)
                .text = "收货人：${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.commodityInfo?.skuName}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.commodityInfo?.amount}"

            itemView.findViewById<TextViewCopy>(R.id.tvOrderAddress).text =
                "${data.contactAddress} ${data.contacts} ${data.contactWay}"

            itemView.findViewById<TextView>(R.id.tvExpress).text =
                "快递信息：${data.expressCompany} ${data.expressNo}"
            itemView.findViewById<TextView>(R.id.tvOrderMark).text = "备注：${data.message}"
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).text = "完成时间：${data.completionTime}"
            // When commodityInfo or its refundStatus is null, or getRefundStateStr returns null,
            // the text becomes null instead of a "售后：" label.
            itemView.findViewById<TextView>(R.id.tvRefundState).text =
                data.commodityInfo?.refundStatus?.let { BaseOrder.getRefundStateStr(it) }?.run { "售后：$this" }


            //========================按钮状态
            itemView.findViewById<TextView>(R.id.tvExpress).visibility =
                if (data.orderState == 2 || data.orderState == 4) View.VISIBLE else View.GONE

            // Completion time shows only for order state 4, while the express line above and the
            // detail button below show for both states 2 and 4.
            itemView.findViewById<TextView>(R.id.tvOrderExpressEndTime).visibility =
                if (data.orderState == 4) View.VISIBLE else View.GONE

            //快递单详情
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).visibility =
                if (data.orderState == 4 || data.orderState == 2) View.VISIBLE else View.GONE

            // Send is offered only for order state 1 with join status 2 and refund status 0 or 3;
            // a null commodityInfo fails both refund checks, so the button stays hidden. For
            // example, state 1, join 2, refund 1 hides it and shows the refund button instead.
            itemView.findViewById<SuperButton>(R.id.btnSendExpress).visibility =
                if (data.orderState == 1
                    && data.joinStatus == 2
                    && (data.commodityInfo?.refundStatus == 0 || data.commodityInfo?.refundStatus == 3)
                ) View.VISIBLE else View.GONE

            // Unlike the send button, this ignores order and join status and depends only on
            // refund status 1 or 4.
            itemView.findViewById<SuperButton>(R.id.btnToRefund).visibility =
                if (data.commodityInfo?.refundStatus == 1 || data.commodityInfo?.refundStatus == 4)
                    View.VISIBLE else View.GONE

            //送货赠送服务说明
            itemView.findViewById<SuperButton>(R.id.btnSendExpressIntroduce).visibility =
                if (data.orderState == 1) View.VISIBLE else View.GONE

        }

    }

}
