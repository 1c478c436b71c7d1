/*
 * Binds SeckillRefund records into refund rows and forwards the row's four action-button clicks to
 * the holder's shared innerClickListener. setData fills the text fields on every bind. It then
 * sets which actions are visible from refundStatus and from whether an express number exists.
 * Because rows are recycled, each bind sets visibility both ways, so no state is carried over from
 * a previous item.
 */
package com.mellaro.merchant.android.retail.activities.seckill.refund

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.seckill.SeckillRefund
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import android.widget.TextView

class SeckillRefundListAdp : BaseRecyclerAdapter<SeckillRefund>() {

    override fun getLayoutId(viewType: Int): Int
        = R.layout.item_seckill_refund

    override fun createViewHolder(v: View, viewType: Int): Holder
        = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<SeckillRefund>(itemView) {
        override fun initView(view: View) {
            // The listeners are attached once, when the holder is created, not on each bind. A
            // click handler must therefore identify the row from the holder's position, not from a
            // captured item.
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnRefuse).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnAgree).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnComplete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: SeckillRefund, position: Int) {
            // The status label comes from the shared BaseOrder mapping, the same one used
            // elsewhere for refund states.
            itemView.findViewById<TextView>(R.id.tvStatus).text = BaseOrder.getRefundStateStr(data.refundStatus)
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "申请人：${data.nickName} ${data.phoneNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "申请退款时间：${data.createTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.orderItem.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.orderItem.commodityName
            itemView.findViewById<TextView>(R.id.tvRefundMoney).text = "合计：${data.refundMoney}"
            itemView.findViewById<TextView>(R.id.tvReason).text = "退款理由：${data.refundReason}"
            itemView.findViewById<TextView>(R.id.tvExpress).text = "快递信息：${data.expressCompany} ${data.expressNumber}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "退货数量：${data.orderItem.amount}"

            // Agree and Refuse appear only for refundStatus 1, and Complete only for 4. For
            // example, a row with status 4 shows just Complete, plus the express button if a
            // tracking number exists. Any other status hides all three.
            itemView.findViewById<SuperButton>(R.id.btnAgree).visibility = if (data.refundStatus == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnRefuse).visibility = if (data.refundStatus == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnComplete).visibility = if (data.refundStatus == 4) View.VISIBLE else View.GONE

            // A null or empty expressNumber hides both the express-detail button and the express
            // text, so rows without a tracking number show no courier line.
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).visibility = if (data.expressNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvExpress).visibility = if (data.expressNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

        }
    }

}
