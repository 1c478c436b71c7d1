/*
 * Lets the merchant apply to withdraw money from the auction balance. The shop account's nickname
 * and avatar are shown. A local copy of the balance is set when the presenter reports finance
 * info. Each entered amount is checked against that copy before presenter.applyCash is called. On
 * success, the amount is subtracted locally and a tip dialog links to the withdrawal records
 * screen. The balance starts at 0.0, so until finance info arrives, every positive amount fails
 * the over-balance check.
 */
package com.mellaro.merchant.android.auction.finance

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionFinance
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel

/**
 * @Desc 拍卖提现申请
 *
 */
class AuctionCashApplyAct : BaseMvpActivity<AuctionCashApplyC.Presenter,
        AuctionCashApplyC.View>(), AuctionCashApplyC.View {
    /**
     * Local copy of the server balance. The submit checks and the "cash all" button read it. It is
     * set from onLoadFinanceSuc and reduced after each successful application, with no reload.
     */
    private var balance: Double = 0.0
    /**
     * Smallest amount that can be submitted. The "cash all" button also uses it as its threshold.
     */
    private val minMoney = 1

    override fun initPresenter() {
        presenter = AuctionCashApplyPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auction_cash
    }

    override fun onCashApplySuccess(money: Double) {
        findViewById<EditText>(R.id.etMoney)?.setText("")
        // The display is computed from the old balance before the field is reduced. For example,
        // balance 50.0 and money 20.5 show 29.5, and then balance becomes 29.5.
        findViewById<TextViewPrice>(R.id.tvBalance)?.text = (balance - money).toString()
        balance -= money
        TipDialog(
            DialogBuilder<String>()
                .setPositiveText("提现记录")
                .setContent("您已提交提现申请，平台将在1-2个工作日为您审核")
                .setListener {
                    // The positive button of the tip opens the same records screen as the
                    // title-bar text.
                    openActivity(AuctionCashRecordAct::class.java)
                }
        ).show(supportFragmentManager, "tip")
    }

    override fun onLoadFinanceSuc(cashInfo: AuctionFinance) {
        // The display and the local balance both come from cashInfo.balance, so the submit checks
        // use the value the user sees.
        findViewById<TextViewPrice>(R.id.tvBalance)?.text = cashInfo.balance.toString()
        balance = cashInfo.balance
    }

    override fun initData() {
        super.initData()
        val account = AccountManager.getInstance().getShopAccount().authInfo
        // If authInfo is null, the block is skipped and both views keep whatever the layout gives
        // them.
        account?.run {
            findViewById<TextView>(R.id.tvWayName).text = this.nickName
            findViewById<SimpleDraweeView>(R.id.ivWayLogo).setImageURI(this.headImgUrl)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.etMoney).addTextChangedListener(DecimalTextWatcher(findViewById(R.id.etMoney), 10, 2))
        rightText.run {
            text = getString(R.string.cash_list)
            visibility = View.VISIBLE
            setOnClickListener {
                openActivity(AuctionCashRecordAct::class.java)
            }
        }
        findViewById<Button>(R.id.btCash).setOnClickListener {
            val money = FormatUtil.parseAmount(findViewById<EditText>(R.id.etMoney)?.text.toString(), 2, 1)
            // The checks run in order and stop at the first failure. With balance 30: an input of
            // 0 gives the empty tip, 0.5 gives the minimum tip, 40 gives the over-balance tip, and
            // 20 reaches applyCash.
            when {
                money <= 0 -> {
                    showToast(getString(R.string.cash_tip_empty))
                    return@setOnClickListener
                }
                money < minMoney -> {
                    showToast(getString(R.string.cash_tip_min))
                    return@setOnClickListener

                }
                money > balance -> {
                    showToast(getString(R.string.cash_tip_over_balance))
                    return@setOnClickListener
                }
                else -> {
                    // Loading, success and failure are all handled through the View callbacks the
                    // presenter calls.
                    presenter?.applyCash(2/* 微信 */, money)
                }
            }
        }

        // Only fills the field with the formatted balance and does not submit. A balance below
        // minMoney shows the minimum tip instead.
        findViewById<TextView>(R.id.tvCashAll).setOnClickListener {
            if (balance < minMoney) {
                showToastRes(R.string.cash_tip_min)
            } else {
                findViewById<EditText>(R.id.etMoney).setText(FormatUtil.formatNumber(balance))
            }
        }
    }
}
