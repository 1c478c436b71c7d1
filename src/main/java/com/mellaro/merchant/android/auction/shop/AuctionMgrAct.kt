/*
 * Hub screen for merchant auction management. Each row in the layout opens one sub-screen:
 * auctions, items, orders, finance or shop cover. The title bar's right text opens a video page
 * that explains price calling. The presenter is built on an HttpModel bound to this activity, and
 * nothing from it is shown here.
 */
package com.mellaro.merchant.android.auction.shop

import android.view.View
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.auction.AuctionListTabAct
import com.mellaro.merchant.android.auction.finance.AuctionFinanceAct
import com.mellaro.merchant.android.auction.goods.AuctionGoodsListAct
import com.mellaro.merchant.android.auction.order.AuctionOrderTabAct
import com.mellaro.merchant.android.http.HttpModel

class AuctionMgrAct : BaseMvpActivity<AuctionMgrContract.Presenter, AuctionMgrContract.View2>(),
    AuctionMgrContract.View2 {
    override fun initPresenter() {
        presenter = AuctionMgrPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auction_manager
    }

    override fun initView() {
        super.initView()
        // Each listener passes the clicked view, which the open* methods accept but do not use.
        findViewById<NormalLeftRightView>(R.id.nrlAuctions).setOnClickListener { openAuctionList(it) }
        findViewById<NormalLeftRightView>(R.id.nrlAuctionItems).setOnClickListener {
            openGoodsList(
                it
            )
        }
        findViewById<NormalLeftRightView>(R.id.nrlAuctionOrder).setOnClickListener {
            openOrderList(
                it
            )
        }
        findViewById<NormalLeftRightView>(R.id.nrlAuctionFinance).setOnClickListener {
            openFinance(
                it
            )
        }
        findViewById<NormalLeftRightView>(R.id.nrlAuctionCover).setOnClickListener {
            openShopCover(
                it
            )
        }

        // rightText is nullable; when it is absent, the video entry is simply not offered.
        rightText?.apply {
            visibility = View.VISIBLE
            text = "喊价说明"
            setOnClickListener { openVideoIntro(it) }
        }

    }

    /**
     * 打开拍卖列表
     */
    private fun openAuctionList(view: View?) {
        // No extras are passed, so the target screen starts without arguments from this hub.
        openActivity(AuctionListTabAct::class.java)
    }

    /**
     * 打开拍品列表
     */
    private fun openGoodsList(view: View?) {
        openActivity(AuctionGoodsListAct::class.java)
    }

    /**
     * 打开订单列表
     */
    private fun openOrderList(view: View?) {
        openActivity(AuctionOrderTabAct::class.java)
    }

    /**
     * 打开财务管理
     */
    private fun openFinance(view: View?) {
        openActivity(AuctionFinanceAct::class.java)
    }

    /**
     * 打开店铺封面管理
     */
    private fun openShopCover(view: View?) {
        // The cover screen lives in this package; it edits the shop logo and finishes itself once
        // saving succeeds.
        openActivity(AuctionShopCoverAct::class.java)
    }

    /**
     * 打开喊价视频说明
     */
    private fun openVideoIntro(view: View?) {
        val videoUrl = "https://media.example/video/pm_batch.mp4"
        // Navigates by route path rather than by class, passing the fixed video URL and the same
        // title that the button shows.
        RouteUtils.parseRoute("/common/videoIntroduce")
            .withString("videoUrl", videoUrl)
            .withString("title", "喊价说明")
            .navigation()
    }
}
