/*
 * Binds the refund list as flat rows of MutItem keyed by mutiType. Code 10 gives a header with
 * order state and number, 12 gives a footer with total, payment and contact fields, and any other
 * code gives a goods row. getLayoutId and createViewHolder must stay in step on these codes.
 * Unlike the detail adapter, no holder here wires click listeners, so rows only display data.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutItemAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.TextViewPriceLine
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter
import com.mellaro.merchant.android.retail.bean.order.ExpressAfterGoods

class ExpressRefundListAdp : BaseMutItemAdapter<MutItem>() {

    override fun getItemViewType(position: Int): Int {
        // Every position must hold an item, since the non-null assertion throws on null.
        return getItem(position)!!.mutiType
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            // Goods is the fallback, so any unknown code is drawn with the goods layout and
            // holder.
            10 ->
                R.layout.item_express_after_header
            12 ->
                R.layout.item_express_after_footer
            else ->
                R.layout.item_express_after_goods
        }
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MutItem> {
        return when (viewType) {
            10 ->
                HolderHeader(v)
            12 ->
                HolderFooter(v)
            else ->
                HolderGoods(v)
        }
    }

    class HolderHeader(view: View?) : BaseViewHolder<MutItem>(view) {

        override fun initView(view: View) {
        }

        /**
         * Binds only for an ExpressAfter; an item of any other class leaves the row untouched.
         */
        override fun setData(after: MutItem, position: Int) {
            if (after is ExpressAfter) {
                itemView.findViewById<TextView>(R.id.tvOrderState).text = after.orderStateStr
                itemView.findViewById<TextView>(R.id.tvOrderNumber).text = after.orderNumber
            }
        }
    }

    class HolderGoods(view: View?) : BaseViewHolder<MutItem>(view) {

        override fun initView(view: View) {
        }

        override fun setData(goods: MutItem, position: Int) {
            if (goods is ExpressAfterGoods) {
                itemView.findViewById<TextViewPrice>(R.id.tvActualMoney).text = "${goods.actualMoney}"
                itemView.findViewById<TextViewPriceLine>(R.id.tvPaymentMoney).text = "${goods.paymentMoney}"
                itemView.findViewById<TextView>(R.id.tvCommodityName).text = goods.commodityName
                itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail).setImageURI(goods.thumbnail)
                itemView.findViewById<TextView>(R.id.tvTempSpecName).text = "规格：${FormatUtil.safeText(goods.tempSpecName)}"
                itemView.findViewById<TextView>(R.id.tvRefundState).text = goods.refundStateStr

                // Both branches set a background because views are recycled. refundState 5 picks
                // the drawable and any other value picks plain white, so 4 gives white.
                itemView.setBackgroundResource(if (goods.refundState == 5)
                    R.drawable.shp_000_50
                else
                    R.color.white
                )
            }
        }
    }

    class HolderFooter(view: View?) : BaseViewHolder<MutItem>(view) {

        override fun initView(view: View) {
        }

        override fun setData(after: MutItem, position: Int) {
            if (after is ExpressAfter) {
                // Binds the same ExpressAfter fields as the detail footer, but into this adapter's
                // own footer layout.
                itemView.findViewById<TextViewPrice>(R.id.tvTotalActualMoney).text = "${after.actualMoney}"
                itemView.findViewById<TextView>(R.id.tvPaymentWay).text = after.paymentWayStr
                itemView.findViewById<TextView>(R.id.tvContactAddress).text = after.contactAddress
                itemView.findViewById<TextView>(R.id.tvContacts).text = after.contacts
                itemView.findViewById<TextView>(R.id.tvContactsWay).text = after.contactWay
            }
        }
    }
}
