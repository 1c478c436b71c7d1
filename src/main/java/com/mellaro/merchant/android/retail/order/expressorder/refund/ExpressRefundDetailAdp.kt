/*
 * Binds a refund detail list in which each MutItem's mutiType picks its row. Type 20 gives a goods
 * row with prices, refund info and action buttons, and any other type gives a footer with payment
 * and contact fields. getItemViewType, getLayoutId and createViewHolder must agree on these codes,
 * so a new row type needs a case in both when blocks. Button clicks go to the innerClickListener
 * inherited from the base holder.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import android.view.View
import android.widget.RelativeLayout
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

class ExpressRefundDetailAdp : BaseMutItemAdapter<MutItem>() {

    override fun getItemViewType(position: Int): Int {
        // Every position must hold an item, since the non-null assertion throws on null. The
        // item's own mutiType becomes the view type.
        return getItem(position)!!.mutiType
    }

    override fun getLayoutId(viewType: Int): Int {
        // Only 20 is matched, so any other code, known or not, falls to the footer layout.
        return when (viewType) {
            20 ->
                R.layout.item_express_after_detail_goods
            else ->
                R.layout.item_express_after_detail_footer
        }
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MutItem> {
        // This must mirror getLayoutId, because a holder built here looks up views in the layout
        // chosen there for the same code.
        return when (viewType) {
            20 ->
                HolderGoods(v)
            else ->
                HolderFooter(v)
        }
    }

    class HolderGoods(view: View?) : BaseViewHolder<MutItem>(view) {

        /**
         * All four buttons share the inherited innerClickListener, so its handler must tell them
         * apart by view id. They are wired once per holder, not on each bind.
         */
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.btAgreeRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.btRefuseRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.brReceiveRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.btLogiStatus).setOnClickListener(innerClickListener)
        }

        /**
         * Binds only when the item is an ExpressAfterGoods; for any other class no view is
         * touched.
         */
        override fun setData(goods: MutItem, position: Int) {
            if (goods is ExpressAfterGoods) {
                itemView.findViewById<TextViewPrice>(R.id.tvActualMoney).text =  "${goods.actualMoney}"
                itemView.findViewById<TextViewPriceLine>(R.id.tvPaymentMoney).text = "${goods.paymentMoney}"
                itemView.findViewById<TextView>(R.id.tvCommodityName).text = goods.commodityName
                itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail).setImageURI(goods.thumbnail)
                itemView.findViewById<TextView>(R.id.tvTempSpecName).text = "规格：${FormatUtil.safeText(goods.tempSpecName)}"
                itemView.findViewById<TextView>(R.id.tvRefundState).text = goods.refundStateStr

                // Each visibility below is set in both branches because rows are recycled, so an
                // else that was left out would keep a previous row's state. The detail block shows
                // for any refundState above 0.
                itemView.findViewById<RelativeLayout>(R.id.layRefundDetail).visibility =
                    if (goods.refundState > 0) View.VISIBLE else View.GONE
                // Refuse needs refundState 1 and orderState above 1, while agree needs only
                // refundState 1. For example, refundState 1 with orderState 1 shows agree but not
                // refuse.
                itemView.findViewById<TextView>(R.id.btRefuseRefund).visibility =
                    if (goods.refundState == 1 && goods.orderState > 1) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.btAgreeRefund).visibility =
                    if (goods.refundState == 1) View.VISIBLE else View.GONE
                // The receive and logistics buttons share one condition, refundState 4, so they
                // always appear and hide together.
                itemView.findViewById<TextView>(R.id.brReceiveRefund).visibility =
                    if (goods.refundState == 4) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.btLogiStatus).visibility =
                    if (goods.refundState == 4) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.tvRefundReason).text = goods.refundReason
                itemView.findViewById<TextView>(R.id.tvApplyRefundTime).text = goods.applyRefundTime
                // The refund amount reuses actualMoney, the same value already shown in
                // tvActualMoney.
                itemView.findViewById<TextView>(R.id.tvActualMoneyRefund).text = "${goods.actualMoney}"

                // Express company and number are joined with no separator between them.
                itemView.findViewById<TextView>(R.id.tvExpress).text =
                        FormatUtil.safeText(goods.tExpressCompany) + FormatUtil.safeText(goods.tExpressNo)
            }
        }
    }

    class HolderFooter(view: View?) : BaseViewHolder<MutItem>(view) {

        override fun initView(view: View) {
        }

        /**
         * Binds only for an ExpressAfter. The total comes from the order-level actualMoney, not
         * from summing the goods rows.
         */
        override fun setData(order: MutItem, position: Int) {
            if (order is ExpressAfter) {
                itemView.findViewById<TextView>(R.id.tvPaymentWay).text = order.paymentWayStr
                itemView.findViewById<TextView>(R.id.tvContacts).text = order.contacts
                itemView.findViewById<TextView>(R.id.tvContactsWay).text = order.contactWay
                itemView.findViewById<TextViewPrice>(R.id.tvTotalActualMoney).text = "${order.actualMoney}"
                itemView.findViewById<TextView>(R.id.tvContactAddress).text = order.contactAddress
            }
        }
    }
}
