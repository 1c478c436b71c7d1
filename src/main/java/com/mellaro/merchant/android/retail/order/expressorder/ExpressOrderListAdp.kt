/*
 * Binds the express order list, where each order spans consecutive rows told apart by mutiType: 10
 * for a header, 12 for a footer and anything else for a goods row, with getLayoutId and
 * createViewHolder repeating the same mapping. The header shows order state and number, goods rows
 * show each line item, and the footer shows totals, contact details, freight, coupon deduction and
 * action buttons. All three holders derive the row background from orderState the same way, so an
 * order's rows match only when its goods items carry the order's state. Footer buttons report
 * clicks through the base holder's innerClickListener.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutItemAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.TextViewPriceLine
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder
import com.mellaro.merchant.android.retail.bean.order.ExpressOrderGoods
import com.mellaro.merchant.android.widget.TextViewCopy

class ExpressOrderListAdp : BaseMutItemAdapter<MutItem>() {

    override fun getItemViewType(position: Int): Int {
        // The item decides its own view type, and the !! requires a non-null item at every
        // position.
        return getItem(position)!!.mutiType
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MutItem> {
        when (viewType) {
            // Header and footer need exact types; any other value, including unknown ones, becomes
            // a goods row.
            10 -> return HolderHeader(v)
            12 -> return HolderFooter(v)
        }
        return HolderGoods(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            10 -> R.layout.item_express_order_header
            12 -> R.layout.item_express_order_footer
            else -> R.layout.item_express_order_goods
        }
    }

    //商品列表页头部
    class HolderHeader(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(order: MutItem, position: Int) {

            if (order is ExpressOrder) {
                itemView.findViewById<TextView>(R.id.tvOrderState).text =
                    BaseOrder.getOrderStateStr(order.orderState)
                itemView.findViewById<TextView>(R.id.tvOrderState)
                    .setTextColor(BaseOrder.getOrderStateColor(itemView.context, order.orderState))
                itemView.findViewById<TextView>(R.id.tvOrderNumber).text = order.orderNumber

                // States 3 and 4 get the shp_000_50 drawable and all others get white. The
                // background is set on every bind so a recycled view never keeps the previous
                // order's background.
                itemView.setBackgroundResource(if ((order.orderState == 3 || order.orderState == 4)) R.drawable.shp_000_50 else R.color.white)
            }
        }
    }



    //商品
    class HolderGoods(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: MutItem, position: Int) {
            if (data is ExpressOrderGoods){
                itemView.findViewById<TextViewPrice>(R.id.tvActualMoney).setText(data.actualMoney.toString())
                itemView.findViewById<TextViewPriceLine>(R.id.tvPaymentMoney).text = data.paymentMoney.toString()
                // Quantity is prefixed with x, so an amount of 2 shows as x2.
                itemView.findViewById<TextView>(R.id.tvAmount).setText("x" + data.amount.toString())
                itemView.findViewById<TextView>(R.id.tvCommodityName).text = data.commodityName
                itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail).setImageURI(data.thumbnail)
                // The spec name is concatenated directly, without the safeText call used in the
                // detail adapter.
                itemView.findViewById<TextView>(R.id.tvTempSpecName).text =
                    "规格：" + data.tempSpecName
                itemView.findViewById<TextView>(R.id.tvRefundState).text = data.refundStateStr
                // Reads the state from the goods item itself, not from its order.
                itemView.setBackgroundResource(if ((data.orderState == 3 || data.orderState == 4)) R.drawable.shp_000_50 else R.color.white )
            }
        }
    }

    //商品列表页底部
    class HolderFooter(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {
            // The buttons are wired once per holder, while setData only changes which of them are
            // visible, so the same listener serves every order bound later.
            itemView.findViewById<Button>(R.id.btSend)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btnOrderIntroduce)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btnSendExpressIntroduce)
                .setOnClickListener(innerClickListener)
        }

        override fun setData(order: MutItem, position: Int) {

            if (order is ExpressOrder) {
                itemView.findViewById<TextViewPrice>(R.id.tvTotalActualMoney).setText(order.actualMoney.toString())
                // Shown only when orderState is 1 and refundState is below 1: state 1 with refund
                // 0 shows it, and state 1 with refund 1 hides it.
                itemView.findViewById<Button>(R.id.btSend).visibility =
                    if (order.orderState == 1 && order.refundState < 1) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.tvPaymentWay).text =
                    BaseOrder.getPaymentWayStr(order.paymentWay)
                // One copyable line joins address, contact name and contact way with spaces, while
                // name and way also fill their own views below.
                itemView.findViewById<TextViewCopy>(R.id.tvContactAddress).text =
                    (order.contactAddress + " " + order.contacts + " " + order.contactWay)
                itemView.findViewById<TextView>(R.id.tvContacts).text = order.contacts
                itemView.findViewById<TextView>(R.id.tvContactsWay).text = order.contactWay
                // If userInfo or memberLevelInfo is null, the chain yields null and the text is
                // set to null.
                itemView.findViewById<TextView>(R.id.tvMemberInfo).text =
                    order.userInfo?.memberLevelInfo?.name
                itemView.findViewById<TextView>(R.id.tvFreightPrice)?.apply {
                    // A null freight counts as 0, so freight 0 or null shows 包邮 in _666666, and
                    // freight 10 shows ¥10 in _ea4158. The ?.apply skips this block when the
                    // layout has no such view.
                    if ((order.freight ?: 0) > 0){
                        text = "¥"+order.freight?.toString()
                        setTextColor(
                            ContextCompat.getColor(context, R.color._ea4158))
                    } else {
                        text = "包邮"
                        setTextColor(
                            ContextCompat.getColor(context, R.color._666666))
                    }
                }
                itemView.findViewById<TextView>(R.id.tvDeductPrice)?.apply {
                    val i = order.commodityCoupons?.deduct
                    // Deduct is compared with 0.0, so null or a non-positive value hides both the
                    // tvDeduct label and this value; 5.0 shows ¥5.0 in _ea4158.
                    if ((i ?: 0.0) > 0){
                        itemView.findViewById<TextView>(R.id.tvDeduct)?.visibility = View.VISIBLE
                        visibility = View.VISIBLE
                        text = "¥"+order.commodityCoupons?.deduct
                        setTextColor(
                            ContextCompat.getColor(context, R.color._ea4158))
                    } else {
                        itemView.findViewById<TextView>(R.id.tvDeduct)?.visibility = View.GONE
                        visibility = View.GONE
                    }
                }
                itemView.setBackgroundResource(if ((order.orderState == 3 || order.orderState == 4)) R.drawable.shp_000_50 else R.color.white )
                // Depends on orderState alone, unlike btSend, which also requires refundState
                // below 1.
                itemView.findViewById<Button>(R.id.btnSendExpressIntroduce).visibility = if(order.orderState == 1) View.VISIBLE else View.GONE
            }
        }
    }

}
