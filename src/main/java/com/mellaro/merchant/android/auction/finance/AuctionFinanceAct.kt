/*
 * Settlement overview screen. onFinanceLoaded writes six amounts from AuctionFinance into price
 * views. The title-bar text opens an explanation dialog, and the cash button opens the withdrawal
 * screen. Only AuctionFinancePresenter calls onFinanceLoaded; this class never requests data
 * itself.
 */
package com.mellaro.merchant.android.auction.finance

import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.TextViewPriceYuan
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionFinance
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel

/**
 * @Desc 拍卖结算
 *
 */
class AuctionFinanceAct : BaseMvpActivity<AuctionFinanceC.Presenter, AuctionFinanceC.View2>(), AuctionFinanceC.View2 {
    override fun initPresenter() {
        presenter = AuctionFinancePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auction_finance
    }

    /**
     * Each amount is written with toString into a TextViewPriceYuan, which handles the display.
     * All six views must exist in the layout, since these are non-null calls.
     */
    override fun onFinanceLoaded(finance: AuctionFinance) {
        findViewById<TextViewPriceYuan>(R.id.tvBalance).text = finance.balance.toString()
        findViewById<TextViewPriceYuan>(R.id.tvHasBalance).text = finance.hasBalance.toString()
        findViewById<TextViewPriceYuan>(R.id.tvTotalMoney).text = finance.totalMoney.toString()
        findViewById<TextViewPriceYuan>(R.id.tvToDayMoney).text = finance.toDayMoney.toString()
        findViewById<TextViewPriceYuan>(R.id.tvMoney).text = finance.money.toString()
        findViewById<TextViewPriceYuan>(R.id.tvServiceCharge).text = finance.serviceCharge.toString()
    }


    override fun initView() {
        super.initView()
        rightText.run {
            setText(R.string.settle_desc)
            visibility = View.VISIBLE
            setOnClickListener {
                // The dialog shows only a close button, hides the cancel option and dismisses on
                // an outside touch.
                IntroduceDig(DialogBuilder<Any>().setTitle(getString(R.string.settle_desc))
                    .setContent(getString(R.string.auction_finance_introduce))
                    .setNegativeText(getString(R.string.dialog_close))
                    .setTouchOutside(true)
                    .setShowCancel(false))
                    .show(supportFragmentManager, "desc")
            }
        }

        findViewById<Button>(R.id.btCash).setOnClickListener {
            // The withdrawal screen loads its own finance info. Its updated balance is not passed
            // back here.
            openActivity(AuctionCashApplyAct::class.java)
        }
    }
}
