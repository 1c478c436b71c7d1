/*
 * Recycler adapter that renders one card per group-buy refund request. Each holder wires the four
 * action buttons to the shared inner click listener once, in initView. setData then fills the text
 * fields from the refund and its order item on every bind. It also decides which buttons show,
 * based on the refund status and whether an express number exists.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.refund

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyRefund
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyRefundListAdp : BaseRecyclerAdapter<GroupBuyRefund>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_group_buy_refund
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    /**
     * Holders are reused across items, so setData assigns every visibility both ways rather than
     * only showing views.
     */
    class Holder(itemView: View) : BaseViewHolder<GroupBuyRefund>(itemView) {
        override fun initView(view: View) {
            // Listeners are attached once when the holder is created, not again on each bind.
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnRefuse).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnAgree).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnComplete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: GroupBuyRefund, position: Int) {
            // 退款状态
            itemView.findViewById<TextView>(R.id.tvStatus).let {
                // The status code is turned into display text by BaseOrder rather than being shown
                // raw.
                it.text = BaseOrder.getRefundStateStr(data.refundStatus)
            }
            // 订单号
            itemView.findViewById<TextView>(R.id.tvOrderNo).let {
                it.text = "订单号：" + data.orderNumber
            }
            // 展示申请人/申请退款时间
            itemView.findViewById<TextView>(R.id.tvContacts).let {
                it.text = "申请人：${data.nickName} ${data.phoneNumber}"
            }
            itemView.findViewById<TextView>(R.id.tvOrderTime).let {
                it.text = "申请退款时间：" + data.createTime
            }
            // 展示商品相关
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).let {
                // The image comes from the order item, not from the refund itself.
                val uri = data.orderItem.commodityImage
                it.setImageURI(uri)
            }
            itemView.findViewById<TextView>(R.id.tvGoodsName).let {
                it.text = data.orderItem.commodityName
            }
            itemView.findViewById<TextView>(R.id.tvRefundMoney).let {
                it.text = "合计：${data.refundMoney}"
            }
            itemView.findViewById<TextView>(R.id.tvReason).let {
                it.text = "退款理由：${data.refundReason}"
            }
            itemView.findViewById<TextView>(R.id.tvGoodsNum).let {
                it.text = "退货数量：" + data.orderItem.amount
            }
            // This row is hidden further down when the express number is null or empty.
            itemView.findViewById<TextView>(R.id.tvExpress).let {
                it.text = "快递信息：${data.expressCompany} ${data.expressNumber}"
            }
            // 展示底部按钮
            itemView.findViewById<SuperButton>(R.id.btnAgree).let {
                // Agree and refuse appear only for status 1, and complete appears only for status
                // 4. For example, status 4 shows complete alone, and status 2 shows none of the
                // three.
                it.visibility = if(data.refundStatus == 1) View.VISIBLE else View.GONE
            }
            itemView.findViewById<SuperButton>(R.id.btnRefuse).visibility =
                if(data.refundStatus == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnComplete).visibility =
                if(data.refundStatus == 4) View.VISIBLE else View.GONE
            // The express detail button and the express text row use the same check, so they
            // appear or hide together.
            itemView.findViewById<SuperButton>(R.id.btnExpressDetail).visibility =
                if(!data.expressNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvExpress).visibility =
                if(!data.expressNumber.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

    }
}
