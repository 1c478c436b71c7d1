/*
 * Binds each auction item to a list row, showing its name, description, formatted starting and
 * current prices, the price-range label and a thumbnail. Clicks on the publish button, the delete
 * text and the row body all go to the shared innerClickListener, and the activity's
 * onItemChildClick tells them apart by view id. The select flag hides the publish button when rows
 * are being picked rather than published.
 */
package com.mellaro.merchant.android.auction.goods

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionGoods

class AuctionGoodsListAdp(private val select: Boolean = false) : BaseRecyclerAdapter<AuctionGoods>() {
    override fun getLayoutId(viewType: Int) = R.layout.auction_item_goods

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<AuctionGoods>(itemView) {
        /**
         * Listeners are attached once per holder here, not in setData, so recycled rows do not
         * attach them again.
         */
        override fun initView(view: View) {
            itemView.findViewById<Button>(R.id.btAddAuction)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<RelativeLayout>(R.id.layMain)
                .setOnClickListener(innerClickListener)
        }

        override fun setData(data: AuctionGoods, position: Int) {
            itemView.findViewById<TextView>(R.id.tvAuctionItemName).text = data.auctionItemName
            itemView.findViewById<TextView>(R.id.tvDescription).text = data.description
            itemView.findViewById<TextViewPrice>(R.id.tvStartingPrice).text =
                FormatUtil.formatPrice(data.startingPrice)
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text =
                FormatUtil.formatPrice(data.price)
            // The label string resource is followed directly by priceRange, with no separator
            // added in code.
            itemView.findViewById<TextView>(R.id.tvPriceRange).text =
                itemView.context.getString(R.string.auction_list_item_price_model_label) + data.priceRange
            itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail)
                .setImageURI(data.httpAddress)
            // Set on every bind because holders are recycled between items.
            itemView.findViewById<Button>(R.id.btAddAuction).visibility =
                if (select) View.GONE else View.VISIBLE
        }
    }

}
