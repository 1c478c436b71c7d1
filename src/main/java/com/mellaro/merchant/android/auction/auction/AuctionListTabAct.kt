/*
 * Hosts three AuctionListFrag tabs inside the shared tab-page activity, created with status 1, 2
 * and 3 and labelled by getTitles in the same order. The header adds a left button that opens an
 * explanatory dialog and a right button that opens the list-sharing screen. An add button opens
 * the publish screen with no auction id.
 */
package com.mellaro.merchant.android.auction.auction

import android.widget.Button
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.share.AuctionListShareAct
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder

class AuctionListTabAct : BaseTabPageActivity() {

    override fun getFragments(): MutableList<Fragment> {
        // The fragment order must match the titles array: the fragment at position i gets title i.
        return mutableListOf(
            AuctionListFrag.create(1),
            AuctionListFrag.create(2),
            AuctionListFrag.create(3),
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf("未开始", "进行中", "已结束")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auction_tab
    }

    override fun initView() {
        super.initView()

        leftText.text = "喊价说明"
        leftText.visibility = android.view.View.VISIBLE
        leftText.setOnClickListener {
            IntroduceDig(
                DialogBuilder<Any>().setTitle("喊价说明")
                    .setContent(getString(R.string.auction_introduce))
                    .setNegativeText(getString(R.string.dialog_close))
                    .setTouchOutside(true).setShowCancel(false)
            ).show(supportFragmentManager, "desc")
        }

        // rightText may be null, in which case the share entry is skipped.
        rightText?.let {
            it.text = "分享列表"
            it.visibility = android.view.View.VISIBLE
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first. A drawable left without bounds would not show.
            val drawableStart = it.resources.getDrawable(R.mipmap.ic_distri_share)
            drawableStart.setBounds(
                0,
                0,
                drawableStart.minimumWidth,
                drawableStart.minimumHeight
            );
            it.setCompoundDrawables(drawableStart, null, null, null);
            it.compoundDrawablePadding = 20
            it.setOnClickListener {
                openActivity(AuctionListShareAct::class.java)
            }
        }

        findViewById<Button>(R.id.btAddAuction).setOnClickListener {
            openActivity(AuctionPublishAct::class.java)
        }
    }
}
