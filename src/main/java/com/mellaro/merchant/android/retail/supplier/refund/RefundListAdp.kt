/*
 * Binds each Refund to an item_seckill_refund row and routes the row's four buttons through the
 * holder's innerClickListener. refundStatus chooses both the status text, through
 * SupplierBaseOrder.getRefundStateStr, and which action buttons show. The express line and its
 * detail button show only when an express number exists.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Refund
import com.mellaro.merchant.android.retail.supplier.bean.SupplierBaseOrder
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * RefundListFrag rows: the refund with agree / reject while it waits for audit, and confirm
 * received while the goods come back.
 */
class RefundListAdp : BaseRecyclerAdapter<Refund>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_seckill_refund

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<Refund>(itemView) {
        // Listeners are set once per holder, not on each bind, so a recycled row keeps a single
        // listener.
        override fun initView(view: View) {
            listOf(R.id.btnExpressDetail, R.id.btnRefuse, R.id.btnAgree, R.id.btnComplete).forEach {
                itemView.findViewById<SuperButton>(it).setOnClickListener(innerClickListener)
            }
        }

        override fun setData(data: Refund, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text = SupplierBaseOrder.getRefundStateStr(data.refundStatus)
            // Nullable fields are inserted as they are, so a missing value prints as the text
            // null.
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNumber}"
            itemView.findViewById<TextView>(R.id.tvContacts).text = "申请人：${data.nickName} ${data.phoneNumber}"
            itemView.findViewById<TextView>(R.id.tvOrderTime).text = "申请退款时间：${data.createTime}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.orderItem.commodityImage)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.orderItem.commodityName
            itemView.findViewById<TextView>(R.id.tvRefundMoney).text = "合计：${data.refundMoney}"
            itemView.findViewById<TextView>(R.id.tvReason).text = "退款理由：${data.refundReason}"
            itemView.findViewById<TextView>(R.id.tvExpress).text = "快递信息：${data.expressCompany} ${data.expressNumber}"
            itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "退货数量：${data.orderItem.amount}"
            // Every visibility is set on each bind, in both directions, so a recycled row never
            // keeps buttons from an earlier refund.
            val express = if (data.expressNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Status 1 shows agree and refuse, status 4 shows complete, and any other status shows
            // none of the three; for example, status 2 hides all of them.
            itemView.findViewById<View>(R.id.btnAgree).visibility = if (data.refundStatus == 1) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.btnRefuse).visibility = if (data.refundStatus == 1) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.btnComplete).visibility = if (data.refundStatus == 4) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.btnExpressDetail).visibility = express
            itemView.findViewById<View>(R.id.tvExpress).visibility = express
        }
    }
}
