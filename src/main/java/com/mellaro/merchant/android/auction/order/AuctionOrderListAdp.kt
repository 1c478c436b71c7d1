/*
 * Binds each auction order to one auction_item_order row and shows or hides its four action
 * buttons. Holder registers the adapter's inner click listener on every button once, in initView.
 * setData then only fills the texts and toggles which buttons are visible for the order's status.
 * Holders are recycled, so every visibility is set on each bind rather than left over from an
 * earlier order.
 */
package com.mellaro.merchant.android.auction.order

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionOrder

/**
 * Auction order rows. The four buttons reach AuctionOrderListFrag.onItemChildClick by view id:
 * btSend on orders to ship (status 1), btRefund/btRefuse/btConfirm on after-sale orders (status 10).
 */
class AuctionOrderListAdp : BaseRecyclerAdapter<AuctionOrder>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.auction_item_order
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<AuctionOrder>(itemView) {
        /**
         * Listeners are attached once per holder, not once per bind. A hidden button keeps its
         * listener but can't be tapped while it is GONE.
         */
        override fun initView(view: View) {
            itemView.findViewById<Button>(R.id.btSend).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btRefund).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btRefuse).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btConfirm).setOnClickListener(innerClickListener)
        }

        override fun setData(data: AuctionOrder, position: Int) {
            // Views are looked up again on every bind instead of being cached in the holder.
            itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：" + data.orderNo
            itemView.findViewById<TextView>(R.id.tvAddTime).text = FormatUtil.safeText(data.addTime)
            itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail).setImageURI(data.httpAddress)
            itemView.findViewById<TextView>(R.id.tvAuctionItemName).text = data.auctionItemName
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = data.price
            itemView.findViewById<TextView>(R.id.tvNickName).text = "买家：" + FormatUtil.safeText(data.nickName)
            val mail = itemView.findViewById<TextView>(R.id.tvMail)
            // The courier line appears only once a tracking number exists. For example, a null or
            // empty mailOrderNo hides it even when mailName is set.
            mail.visibility = if (data.mailOrderNo.isNullOrEmpty()) View.GONE else View.VISIBLE
            mail.text = FormatUtil.safeText(data.mailName) + " " + FormatUtil.safeText(data.mailOrderNo)
            // Only status 1 shows the ship button; any other status hides it, 10 included.
            itemView.findViewById<Button>(R.id.btSend).visibility =
                if (data.status == 1) View.VISIBLE else View.GONE
            // The three after-sale buttons share one visibility: all shown for status 10, all
            // hidden otherwise. Status 1 therefore shows only btSend.
            val afterSale = if (data.status == 10) View.VISIBLE else View.GONE
            itemView.findViewById<Button>(R.id.btRefund).visibility = afterSale
            itemView.findViewById<Button>(R.id.btRefuse).visibility = afterSale
            itemView.findViewById<Button>(R.id.btConfirm).visibility = afterSale
        }
    }
}
