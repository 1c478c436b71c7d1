/*
 * Binds the rows of a single express order's detail list, choosing each row from the item's own
 * mutiType: type 20 gets the goods layout and HolderGoods, and any other type gets the footer
 * layout and HolderFooter. getLayoutId and createViewHolder each hold this mapping, so a new type
 * must be added to both. Each holder checks the item's runtime class and binds nothing when it
 * does not match, which leaves a recycled view's earlier content in place.
 */
package com.mellaro.merchant.android.retail.order.expressorder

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
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder
import com.mellaro.merchant.android.retail.bean.order.ExpressOrderGoods

class ExpressOrderDetailAdp : BaseMutItemAdapter<MutItem>() {
    override fun getItemViewType(position: Int): Int {
        // The item supplies its own view type, and the !! means every position passed in must hold
        // a non-null item.
        return getItem(position)!!.mutiType
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MutItem> {
        when (viewType) {
            // Only 20 yields a goods holder; unknown types fall through to the footer, matching
            // the else branch in getLayoutId.
            20 -> return HolderGoods(v)
        }
        return HolderFooter(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            20 -> R.layout.item_express_order_detail_goods
            else -> R.layout.item_express_order_detail_footer
        }
    }

    //商品
    class HolderGoods(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(goods: MutItem, position: Int) {
            if (goods is ExpressOrderGoods){
                // Both amounts are shown through plain toString, with no formatting applied here.
                itemView.findViewById<TextViewPrice>(R.id.tvActualMoney).setText(goods.actualMoney.toString())
                itemView.findViewById<TextViewPriceLine>(R.id.tvPaymentMoney).text = goods.paymentMoney.toString()
                itemView.findViewById<TextView>(R.id.tvCommodityName).text = goods.commodityName
                itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail).setImageURI(goods.thumbnail)
                // The spec name passes through FormatUtil.safeText before the fixed label is put
                // in front of it, unlike the list adapter's goods row.
                itemView.findViewById<TextView>(R.id.tvTempSpecName).text = "规格：" + FormatUtil.safeText(goods.tempSpecName)
                itemView.findViewById<TextView>(R.id.tvRefundState).text = goods.refundStateStr
            }
        }
    }

    //商品列表页底部
    class HolderFooter(itemView: View?) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(order: MutItem, position: Int) {

            if (order is ExpressOrder) {
                itemView.findViewById<TextView>(R.id.tvPaymentWay).text =
                    BaseOrder.getPaymentWayStr(order.paymentWay)
                itemView.findViewById<TextView>(R.id.tvContacts).text = order.contacts
                itemView.findViewById<TextView>(R.id.tvContactsWay).text = order.contactWay
                itemView.findViewById<TextViewPrice>(R.id.tvTotalActualMoney).text = order.actualMoney.toString()
                itemView.findViewById<TextView>(R.id.tvContactAddress).text = order.contactAddress
            }
        }
    }
}
