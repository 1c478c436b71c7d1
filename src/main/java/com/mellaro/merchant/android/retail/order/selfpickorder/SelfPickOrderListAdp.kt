/*
 * Adapter that shows self-pick orders as a flat list of MutItem rows, where each row's mutiType
 * marks it as an order header, a goods line or an order footer. getItemViewType reads that type,
 * and getLayoutId and createViewHolder map the same type to a layout and a holder, so those two
 * mappings must stay in step. Each holder's setData checks the item's runtime class and binds only
 * when it matches. All three holders use the same background rule on orderState. Footer button
 * clicks are forwarded to the inherited innerClickListener.
 */
package com.mellaro.merchant.android.retail.order.selfpickorder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutItemAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.order.SelfPickOrder
import com.mellaro.merchant.android.retail.bean.order.SelfPickOrderGoods

class SelfPickOrderListAdp : BaseMutItemAdapter<MutItem>() {

    // View type 10 is the order header, 12 the order footer, anything else a goods row
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            10 -> R.layout.item_selfpick_order_header
            12 -> R.layout.item_selfpick_order_footer
            else -> R.layout.item_selfpick_order_goods
        }
    }

    /**
     * The !! throws if the item at this position is null; the returned mutiType drives both
     * getLayoutId and createViewHolder, so a type 10 item gets the header layout and HolderHeader.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)!!.mutiType
    }

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder<MutItem> {
        return when (viewType) {
            10 -> HolderHeader(itemView)

            12 -> {
                HolderFooter(itemView)
            }
            else -> HolderGoods(itemView)
        }
    }

    class HolderHeader(itemView: View?) : BaseViewHolder<MutItem>(itemView) {

        override fun initView(view: View) {
        }

        /**
         * Binds only when data is a SelfPickOrder; any other item leaves the row's views
         * unchanged.
         */
        override fun setData(data: MutItem, position: Int) {
            if (data is SelfPickOrder) {
                itemView.findViewById<TextView>(R.id.tvOrderNumber)?.text = data.orderNumber

                itemView.findViewById<TextView>(R.id.tvOrderState)?.apply {
                    text = BaseOrder.getOrderStateStr(data.orderState, 3)
                }

                // Looks up tvOrderState a second time to colour it from the state, after the text
                // was set above.
                itemView.findViewById<TextView>(R.id.tvOrderState)?.setTextColor(
                    BaseOrder.getOrderStateColor(
                        itemView.context, data.orderState
                    )
                )
                // Rows for orderState 3 or 4 get the shp_000_50 drawable and all others white;
                // goods and footer rows use the same test, so an order's rows match only if its
                // goods carry the same state.
                itemView.setBackgroundResource(if (data.orderState == 3 || data.orderState == 4) R.drawable.shp_000_50 else R.color.white)
            }
        }

    }

    class HolderGoods(itemView: View?) : BaseViewHolder<MutItem>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(goods: MutItem, position: Int) {
            if (goods is SelfPickOrderGoods) {
                // The quantity is prefixed with "x", so an amount of 2 shows as "x2".
                itemView.findViewById<TextView>(R.id.tvAmount)?.text = "x${goods.amount}"

                itemView.findViewById<TextViewPrice>(R.id.tvActualMoney)?.text =
                    goods.actualMoney.toString()

                itemView.findViewById<TextView>(R.id.tvCommodityName)?.text = goods.commodityName

                // The thumbnail value is passed straight to Fresco as the image URI.
                itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail)?.setImageURI(goods.thumbnail)

                itemView.findViewById<TextView>(R.id.tvTempSpecName)?.text =
                    "规格：${goods.tempSpecName}"

                itemView.findViewById<TextView>(R.id.tvRefundState)?.text = goods.refundStateStr

                itemView.setBackgroundResource(if (goods.orderState == 3 || goods.orderState == 4) R.drawable.shp_000_50 else R.color.white)
            }
        }

    }

    class HolderFooter(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {
            // All three buttons share the one innerClickListener. These lookups have no null
            // check, so the footer layout has to contain all three ids.
            itemView.findViewById<Button>(R.id.btInvoice).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btVerify).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btnOrderIntroduce)
                .setOnClickListener(innerClickListener)
        }

        override fun setData(order: MutItem, position: Int) {
            if (order is SelfPickOrder) {
                itemView.findViewById<TextViewPrice>(R.id.tvTotalActualMoney)?.text =
                    order.actualMoney.toString()

                itemView.findViewById<TextView>(R.id.tvPaymentWay)?.text =
                    BaseOrder.getPaymentWayStr(order.paymentWay)

                itemView.findViewById<TextView>(R.id.tvReservedPhone)?.text = order.reservedPhone

                itemView.findViewById<TextView>(R.id.tvArriveTime)?.text = order.arriveTime

                itemView.findViewById<TextView>(R.id.tvMessage)
                    ?.run {
                        // A null or empty message is replaced by fixed placeholder text.
                        text = if (order.message.isNullOrEmpty()) "用户未留言" else order.message
                    }

                itemView.findViewById<Button>(R.id.btVerify)
                    ?.run {
                        // The verify button shows only while orderState is below 4: state 3 shows
                        // it, and 4 or higher hides it.
                        visibility =
                            if (
                                order.orderState < 4
                            ) View.VISIBLE else View.GONE
                    }

                itemView.findViewById<TextView>(R.id.tvAutoVerification)
                    ?.run {
                        // The auto-verification label shows only when autoVerification is exactly
                        // 1; any other value hides it.
                        visibility =
                            if (order.autoVerification == 1) View.VISIBLE else View.GONE
                    }

                // The invoice button and the tvInvoice text below both follow whether
                // order.invoice is null.
                itemView.findViewById<Button>(R.id.btInvoice)
                    ?.run {
                        visibility =
                            if (order.invoice == null) View.GONE else View.VISIBLE
                    }

                // The member-level name is null when userInfo or memberLevelInfo is missing, which
                // leaves the text empty.
                itemView.findViewById<TextView>(R.id.tvMemberInfo).text =
                    order.userInfo?.memberLevelInfo?.name

                itemView.findViewById<TextView>(R.id.tvInvoice).visibility =
                    if (order.invoice != null) View.VISIBLE else View.GONE

                // The text is built even when invoice is null, but in that case tvInvoice was just
                // set to GONE.
                itemView.findViewById<TextView>(R.id.tvInvoice).text =
                    "发票信息：${order.invoice?.companyName} ${order.invoice?.companyDp}"

                itemView.setBackgroundResource(if (order.orderState == 3 || order.orderState == 4) R.drawable.shp_000_50 else R.color.white)

                // The deduct row is collapsed through its layout height rather than its
                // visibility. A deduct of 5.0 gives WRAP_CONTENT and shows "¥5.0" in the visible
                // price view. A null or 0.0 deduct gives height 0 and hides the price view.
                itemView.findViewById<TextView>(R.id.tvReserveDeduct)?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = if ((order.commodityCoupons?.deduct ?: 0.0) > 0.0) {
                        itemView.findViewById<TextView>(R.id.tvReserveDeductPrice)?.text =
                            "¥${order.commodityCoupons?.deduct}"
                        itemView.findViewById<TextView>(R.id.tvReserveDeductPrice)?.visibility =
                            View.VISIBLE
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        itemView.findViewById<TextView>(R.id.tvReserveDeductPrice)?.visibility =
                            View.GONE
                        0
                    }
                }

            }
        }
    }

}
