/*
 * Binds Auction records to rows of a RecyclerView list built on the shared base adapter.
 * AuctionListAdp supplies the row layout and creates a Holder per row, and the Holder fills each
 * row's views from one Auction. The Holder also sends taps on the share, add and pay-remind
 * controls through the base holder's innerClickListener, so the hosting list screen receives them
 * as child clicks keyed by view id.
 */
package com.mellaro.merchant.android.auction.auction

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.Auction

class AuctionListAdp: BaseRecyclerAdapter<Auction>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.auction_item_auction
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<Auction>(itemView) {
        override fun initView(view: View) {
            // The three ids registered here are the same ones that
            // AuctionListFrag.onItemChildClick switches on.
            itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btAddAuction).setOnClickListener(innerClickListener)
            itemView.findViewById<Button>(R.id.btPayRemind).setOnClickListener(innerClickListener)
        }

        /**
         * Every visibility is set in both branches because rows are reused. Leaving a view
         * untouched in one case would show state left over from a previous auction.
         */
        override fun setData(data: Auction, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivThumbnail).setImageURI(data.httpAddress)
            itemView.findViewById<TextView>(R.id.tvAuctionItemName).text = data.auctionItemName
            itemView.findViewById<TextView>(R.id.tvDescription).text = data.description
            itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = data.price
            itemView.findViewById<TextViewPrice>(R.id.tvStartingPrice).text = data.startingPrice
            itemView.findViewById<TextView>(R.id.tvbAuctionNo).text = data.auctionNo
            itemView.findViewById<TextView>(R.id.tvAuctionTime).text =
                data.startTime + " 至 " + data.endTime
            itemView.findViewById<TextView>(R.id.tvQualifications).text = data.qualifications
            itemView.findViewById<TextView>(R.id.tvBond).text = data.bond
            // The bond label and the bond value follow one rule: both show only when isDeposit is
            // non-null and above zero. Null, 0 or a negative value hides both.
            itemView.findViewById<TextView>(R.id.tvBondL).visibility =
                if (data.isDeposit != null && data.isDeposit!! > 0) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvBond).visibility =
                if (data.isDeposit != null && data.isDeposit!! > 0) View.VISIBLE else View.GONE
            // Status 3 appends successStr() in parentheses after statusStr(). Any other status
            // shows statusStr() alone. The same value 3 also hides the share control below.
            itemView.findViewById<TextView>(R.id.tvStatus).text =
                when (data.status) {
                    3 -> {
                        data.statusStr() + "(${data.successStr()})"
                    }
                    else -> {
                        data.statusStr()
                    }
                }
            itemView.findViewById<TextView>(R.id.tvShare).visibility =
                when (data.status) {
                    3 -> {
                        View.GONE
                    }
                    else -> {
                        View.VISIBLE
                    }
                }
            itemView.findViewById<TextView>(R.id.tvTimeUnit).text = data.timeUnitStr()
            // The pay-reminder button shows only while isSuccess is 2 and isRemind is false. Once
            // AuctionListFrag.onRemindSent sets isRemind and refreshes the row, this rebind hides
            // the button.
            itemView.findViewById<Button>(R.id.btPayRemind).visibility =
                if (data.isSuccess == 2 && !data.isRemind) View.VISIBLE else View.GONE
            // The line is hidden when nickName is null or empty. Its text is still built, with
            // FormatUtil.safeText wrapping the possibly null name.
            itemView.findViewById<TextView>(R.id.tvGetUser).visibility =
                if (data.nickName.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvGetUser).text =
                itemView.context.getString(R.string.auction_list_get_user_label) + FormatUtil.safeText(
                    data.nickName
                )
        }

    }
}
