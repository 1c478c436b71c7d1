/*
 * Binds seckill pick-up orders to list rows. The holder fills text, image and price fields from
 * one SeckillOrder and its commodityInfo. The scan-verify button is wired to the base holder's
 * click listener, and it is hidden once an order reaches state 4.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.pick

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillPickOrderListAdp : BaseRecyclerAdapter<SeckillOrder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_seckill_pick_order
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<SeckillOrder>(itemView) {
        override fun initView(view: View) {
            // Uses the base holder's shared innerClickListener, so the owning list gets the tap
            // and can check the view id, as the pick list fragment does.
            itemView.findViewById<SuperButton>(R.id.btnScanVerify).setOnClickListener(innerClickListener)
        }

        override fun setData(data: SeckillOrder, position: Int) {
            val itemView = this.itemView
            // The second argument, 3, is passed to BaseOrder.getOrderStateStr as it is.
            itemView.findViewById<TextView>(R.id.tvStatus)
                .setText(BaseOrder.getOrderStateStr(data.orderState, 3))
            itemView.findViewById<TextView>(R.id.tvOrderNo).setText("订单号：${data.orderNumber}")
            itemView.findViewById<TextView>(R.id.tvOrderTime).setText("订单生成时间：${data.orderTime}")
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods)
                .setImageURI(data.commodityInfo?.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).setText(data.commodityInfo?.commodityName)
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).setText(data.commodityInfo?.activityPrice.toString())
            itemView.findViewById<TextView>(R.id.tvPaymentMoney).setText("合计：${data.paymentMoney}")
            itemView.findViewById<TextView>(R.id.tvGoodsNum).setText("x${data.commodityInfo?.amount}")
            itemView.findViewById<TextView>(R.id.tvContacts)
                .setText("收货人：${data.contacts} ${data.contactWay}")
            itemView.findViewById<TextView>(R.id.tvSkuName).setText("规格：${data.commodityInfo?.skuName}")
            itemView.findViewById<TextView>(R.id.tvOrderMark).setText("备注：${data.message}")
            // Only state 4 shows a completion time. For example, state 4 with completionTime set
            // shows it after the label, while any other state shows the visit-time label with no
            // value.
            itemView.findViewById<TextView>(R.id.tvOrderCompleteTime).setText(
                when (data.orderState) {
                    4 -> "完成时间：${data.completionTime}"
                    else -> "到店消费时间："
                }
            )
            // Must set both branches because holders are reused; otherwise a recycled row could
            // keep a hidden button.
            itemView.findViewById<SuperButton>(R.id.btnScanVerify).visibility =
                if (data.orderState == 4) View.GONE else View.VISIBLE
        }
    }
}
