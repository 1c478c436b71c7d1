/*
 * Binds each group-buy pick-up order to one list row and fills in the order number, times, goods,
 * price, contact and note labels. Each holder attaches the base adapter's inner click listener to
 * its scan-verify button once, in initView. setData then picks the status text and shows or hides
 * the completion time and the button according to the order state.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyPickOrderListAdp(
    val groupStatus: Int = 0
) : BaseRecyclerAdapter<GroupBuyOrder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_group_buy_pick_order
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<GroupBuyOrder>(itemView) {
        override fun initView(view: View) {
            // The listener is set once, when the holder's view is set up, rather than in setData,
            // so binding a row again does not register it again.
            itemView.findViewById<SuperButton>(R.id.btnScanVerify).setOnClickListener(innerClickListener)
        }

        override fun setData(data: GroupBuyOrder, position: Int) {

            // A joinStatus of 2 shows the order-state text, fetched with 3 as the second argument.
            // Any other join status shows the join-status text instead. For example, joinStatus 1
            // gives the join-status label whatever the orderState is.
            itemView.findViewById<TextView>(R.id.tvStatus).text =
                if(data.joinStatus == 2) {
                    BaseOrder.getOrderStateStr(data.orderState, 3)
                } else {
                    BaseOrder.getJoinStatusStr(data.joinStatus)
                }
            // Every label is set on each bind because recycled rows would otherwise keep the
            // previous order's text.
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单生成时间：${data.orderTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：${data.paymentMoney}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "收货人：${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.commodityInfo?.skuName}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.commodityInfo?.amount}"
            itemView.findViewById<TextView>(R.id.tvOrderMark).text = "备注：${data.message}"
            itemView.findViewById<TextView>(R.id.tvOrderCompleteTime).text = "完成时间：${data.completionTime}"
            // Order state 4 shows the completion time and hides the scan button, and every other
            // state does the reverse. This means the two are never visible together.
            itemView.findViewById<TextView>(R.id.tvOrderCompleteTime).visibility = if(data.orderState == 4) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnScanVerify).visibility = if(data.orderState == 4) View.GONE else View.VISIBLE
        }

    }
}
