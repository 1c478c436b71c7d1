/*
 * Renders a flat list of same-city orders in which each order is shown as a header row, its goods
 * rows and a footer row, all held as MutItem. Each item's mutiType gives the view type, and that
 * type picks both the layout and the holder. Each holder binds only when the item is of the
 * expected concrete type, CityOrder or CityOrderGoods. All three row kinds switch background for
 * order states 3 and 4, so every row of one order looks the same. The footer wires its buttons to
 * innerClickListener once and then shows or hides them on each bind according to the order state.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutItemAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.order.CityOrder
import com.mellaro.merchant.android.retail.bean.order.CityOrderGoods
import com.mellaro.merchant.android.widget.TextViewCopy

class CityOrderListAdp : BaseMutItemAdapter<MutItem>() {


    override fun getItemViewType(position: Int): Int {
        // The !! throws if the item at this position is null, so every position the list asks for
        // must hold an item.
        val mutItem = getItem(position)!!
        return mutItem.mutiType
    }

    // 10 为订单头部，12 为订单底部，其余为商品
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            10 -> R.layout.item_city_order_header
            12 -> R.layout.item_city_order_footer
            else -> R.layout.item_city_order_goods
        }
    }

    /**
     * This must mirror getLayoutId. Any type other than 10 or 12 gets the goods layout and holder,
     * so a new row type needs a branch in both methods.
     */
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MutItem> {
        return when (viewType) {
            10 -> HolderHeader(v)
            12 -> HolderFooter(v)
            else -> HolderGoods(v)
        }
    }

    /**
     * Returns the index of the first item whose parentId equals the argument. An empty list or a
     * missing id also returns 0, the same value as a match on the first row.
     */
    fun getParentPosition(parentId: String): Int {
        val list = items
        if (list.isNullOrEmpty()) {
            return 0
        }
        // forEachIndexed is inline, so the return inside the lambda leaves getParentPosition at
        // the first match instead of only ending the current iteration.
        list.forEachIndexed { index, mutItem ->
            if (parentId == mutItem.parentId) {
                return index
            }
        }
        return 0
    }

    /**
     * 列表Header信息
     */
    class HolderHeader(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(data: MutItem, position: Int) {
            // Items of any other type leave the recycled view unchanged and still showing its
            // previous content.
            if (data is CityOrder) {
                itemView.findViewById<TextView>(R.id.tvOrderNumber)?.text = data.orderNumber
                itemView.findViewById<TextView>(R.id.tvOrderState)?.text =
                    BaseOrder.getOrderStateStr(data.orderState, 2)
                itemView.findViewById<TextView>(R.id.tvOrderState)?.setTextColor(
                    BaseOrder.getOrderStateColor(
                        itemView.context, data.orderState
                    )
                )
                // States 3 and 4 (cancelled and completed) get the drawable background, and every
                // other state gets the white colour resource.
                itemView.setBackgroundResource(
                    if (data.orderState == 3 || data.orderState == 4) {
                        R.drawable.shp_000_50
                    } else {
                        R.color.white
                    }
                )
            }
        }

    }

    /**
     * 库存商品信息  显示商品Card卡片
     */
    class HolderGoods(itemView: View?) : BaseViewHolder<MutItem>(itemView) {

        override fun initView(view: View) {

        }

        override fun setData(goods: MutItem, position: Int) {
            if (goods is CityOrderGoods) {
                // The quantity is shown with an x prefix; an amount of 2 displays "x2".
                itemView.findViewById<TextView>(R.id.tvAmount)?.text = "x${goods.amount}"
                itemView.findViewById<TextViewPrice>(R.id.tvActualMoney)?.text =
                    "${goods.actualMoney}"
                itemView.findViewById<TextView>(R.id.tvCommodityName)?.text = goods.commodityName
                itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail)
                    ?.setImageURI(goods.thumbnail)
                itemView.findViewById<TextView>(R.id.tvTempSpecName)?.text =
                    "规格：${goods.tempSpecName}"
                itemView.findViewById<TextView>(R.id.tvRefundState)?.text =
                    goods.refundStateStr
                itemView.setBackgroundResource(
                    if (goods.orderState == 3 || goods.orderState == 4) {
                        R.drawable.shp_000_50
                    } else {
                        R.color.white
                    }
                )
            }
        }
    }

    /**
     * 订单底部信息  显示金额、联系人及操作按钮
     */
    class HolderFooter(itemView: View?) : BaseViewHolder<MutItem>(itemView) {

        override fun initView(view: View) {
            // These findViewById calls have no null check, so the footer layout must contain every
            // one of these ids or binding throws.
            itemView.findViewById<Button>(R.id.btShipments).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btTake).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btReject).setOnClickListener(innerClickListener)
            itemView.findViewById<ImageView>(R.id.ivContactUser)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btnNavi).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btnOrderIntroduce)
                .setOnClickListener(innerClickListener)
        }

        override fun setData(order: MutItem, position: Int) {
            if (order is CityOrder) {
                itemView.findViewById<TextViewPrice>(R.id.tvTotalActualMoney).text =
                    "${order.actualMoney}"
                itemView.findViewById<TextView>(R.id.tvPaymentWay).text =
                    BaseOrder.getPaymentWayStr(order.paymentWay)
                itemView.findViewById<TextViewCopy>(R.id.tvContactAddress).text =
                    order.contactAddress + " " + order.contacts + " " + order.contactWay
                itemView.findViewById<TextView>(R.id.tvContacts).text = order.contacts
                itemView.findViewById<TextView>(R.id.tvContactsWay).text = order.contactWay

                itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    DateUtils.formatDateTime(order.orderTime)
                // A null or empty message is replaced by a placeholder saying the user left no
                // message.
                itemView.findViewById<TextView>(R.id.tvMessage).text =
                    if (order.message.isNullOrEmpty()) "用户没有留言" else order.message
                // Ship shows only in state 1 (awaiting delivery), and Take and Reject show only in
                // state 7 (awaiting acceptance). Every other state hides all three.
                itemView.findViewById<Button>(R.id.btShipments).visibility =
                    if (order.orderState == 1) View.VISIBLE else View.GONE
                itemView.findViewById<Button>(R.id.btTake).visibility =
                    if (order.orderState == 7) View.VISIBLE else View.GONE
                itemView.findViewById<Button>(R.id.btReject).visibility =
                    if (order.orderState == 7) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.tvRejectReason).text = order.rejectReason
                // The reject reason shows only for state 8, which is none of the five states the
                // tabs list.
                itemView.findViewById<TextView>(R.id.tvRejectReason).visibility =
                    if (order.orderState == 8) View.VISIBLE else View.GONE
                // When both company and number are empty, the row shows the
                // merchant-delivers-itself text. Otherwise the two values are joined with no
                // separator, so company "X" and number "42" display "X42". Both non-empty branches
                // produce the same text.
                itemView.findViewById<TextView>(R.id.tvExpress).text =
                    if (order.expressCompany.isNullOrEmpty()) {
                        if (order.expressNo.isNullOrEmpty()) {
                            "商家自配"
                        } else {
                            (order.expressCompany + order.expressNo)
                        }
                    } else {
                        (order.expressCompany + order.expressNo)
                    }

                // A missing user info or member level passes null, which leaves the text view
                // empty.
                itemView.findViewById<TextView>(R.id.tvMemberInfo).text =
                    order.userInfo?.memberLevelInfo?.name

                //若invoice不等于null则显示发票
                itemView.findViewById<TextView>(R.id.tvInvoice).visibility =
                    if (order.invoice != null) View.VISIBLE else View.GONE
                // The text is built even when invoice is null, but in that case the view was
                // already hidden above.
                itemView.findViewById<TextView>(R.id.tvInvoice).text =
                    "发票信息：" + "${order.invoice?.companyName} " + "${order.invoice?.companyDp}"
                // Navigation is offered only while the order is awaiting delivery (1) or being
                // delivered (2).
                itemView.findViewById<Button>(R.id.btnNavi).visibility =
                    if (order.orderState == 1 || order.orderState == 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                itemView.setBackgroundResource(
                    if (order.orderState == 3 || order.orderState == 4) {
                        R.drawable.shp_000_50
                    } else {
                        R.color.white
                    }
                )
                val layoutCityOrderDeduct =
                    itemView.findViewById<TextView>(R.id.tvCityOrderDeductL)
                // The deduction row is optional in the layout, so footers without it skip this
                // block.
                if (layoutCityOrderDeduct != null) {
                    val layoutParams = layoutCityOrderDeduct.layoutParams
                    // A null coupon counts as 0.0 and takes the hide branch. A deduct of 5.0 shows
                    // "¥5.0". Both branches set the label height, so a recycled footer never keeps
                    // the previous order's height.
                    if ((order.commodityCoupons?.deduct ?: 0.0) > 0.0) {
                        itemView.findViewById<TextView>(R.id.tvCityOrderDeduct)
                            ?.setText("¥" + order.commodityCoupons?.deduct)
                        itemView.findViewById<TextView>(R.id.tvCityOrderDeduct)
                            ?.visibility = View.VISIBLE
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        itemView.findViewById<TextView>(R.id.tvCityOrderDeduct)
                            ?.visibility = View.GONE
                        layoutParams.height = 0
                    }

                }
            }
        }

    }

}
