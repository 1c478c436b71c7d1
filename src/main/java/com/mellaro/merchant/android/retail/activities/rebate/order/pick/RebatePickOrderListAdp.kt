/*
 * Binds each RebateOrder to an item_rebate_pick_order row. Text fields get label-prefixed values,
 * the price and image come from commodityInfo, and orderState decides whether the completion time
 * or the scan button is visible. Holder attaches the inherited innerClickListener to the scan
 * button in initView. setData therefore only refreshes content and visibility and never touches
 * listeners.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebatePickOrderListAdp : BaseRecyclerAdapter<RebateOrder>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_rebate_pick_order

    override fun createViewHolder(v: View, viewType: Int): Holder =
        Holder(v)

    class Holder(itemView: View) : BaseViewHolder<RebateOrder>(itemView) {

        override fun setData(data: RebateOrder, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text =
                BaseOrder.getOrderStateStr(data.orderState, 3)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityInfo?.commodityName
            // A string template prints a null skuName, or a null commodityInfo, as the text null.
            itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.commodityInfo?.skuName}"
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "订单生成时间：${data.orderTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityInfo?.commodityImage)
            // A null commodityInfo or activityPrice goes through Kotlin's nullable toString and
            // yields the text null rather than throwing.
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = data.commodityInfo?.activityPrice.toString()
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：${data.paymentMoney}"
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "返利金额：${data.earnings}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "收货人：${data.contacts} ${data.contactWay}"
            itemView.findViewById<TextView>(R.id.tvOrderMark).text = "备注：${data.message}"
            // An orderState of 4 shows the completion time, and every other state hides it. The
            // scan button below takes the opposite visibility, so exactly one of the two is shown.
            // For example, state 4 shows the time and hides the button, while state 2 hides the
            // time and shows the button.
            itemView.findViewById<TextView>(R.id.tvOrderCompleteTime).also {
                it.text = "完成时间：${data.completionTime}"
                it.visibility = if (data.orderState == 4) View.VISIBLE else View.GONE
            }
            itemView.findViewById<SuperButton>(R.id.btnScanVerify).visibility = if (data.orderState == 4) View.GONE else View.VISIBLE
        }

        override fun initView(view: View) {
            // The listener is registered here rather than in setData, which only changes this
            // button's visibility.
            itemView.findViewById<SuperButton>(R.id.btnScanVerify).setOnClickListener(innerClickListener)
        }

    }

}
