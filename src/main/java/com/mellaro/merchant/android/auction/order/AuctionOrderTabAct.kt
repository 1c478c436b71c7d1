/*
 * Hosts four auction order list pages as tabs and adds a header button that opens an explanation
 * dialog. The fragment list and the title array line up by index, so both must keep the same
 * length and order.
 */
package com.mellaro.merchant.android.auction.order

import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig

class AuctionOrderTabAct : BaseTabPageActivity() {

    override fun getFragments(): MutableList<Fragment> {
        // Statuses 1, 2, 3 and 10 go with the to-ship, to-receive, completed and
        // after-sales/refund titles in that order.
        return mutableListOf(
                AuctionOrderListFrag.newInstance(1),
                AuctionOrderListFrag.newInstance(2),
                AuctionOrderListFrag.newInstance(3),
                AuctionOrderListFrag.newInstance(10),
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf(
                "待发货",
                "待收货",
                "已完成",
                "售后/退款",
        )
    }

    override fun initView() {
        super.initView()
        rightText.text = "喊价订单说明"
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            // Only a close button is shown, and tapping outside also dismisses the dialog.
            val dialogBuilder = DialogBuilder<Any>()
                    .setTitle("喊价订单说明")
                    .setContent(getString(R.string.auction_order_introduce))
                    .setNegativeText(getString(R.string.dialog_close))
                    .setTouchOutside(true)
                    .setShowCancel(false)
            IntroduceDig(dialogBuilder).show(this.supportFragmentManager, "desc")
        }
    }

}
