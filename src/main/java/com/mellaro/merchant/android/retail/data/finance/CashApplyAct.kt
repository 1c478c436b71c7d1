/*
 * Lets the shop withdraw part of its balance. The presenter fills in the balance and a default
 * withdrawal account through onCashInfoLoaded. A pick from BankListAct, delivered as
 * TAG_BANK_SELECT, replaces that account. The withdraw button checks permission, account binding,
 * card fields and amount, in that order, before calling presenter.withdraw. The balance and bank
 * fields are shared by both click handlers, and onCashApplySuccess refreshes the balance
 * afterwards.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher as DecimalInputWatcher
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.finance.Bank
import com.mellaro.merchant.android.retail.bean.finance.CashInfo
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import org.simple.eventbus.Subscriber

/**
 * 提现
 */
class CashApplyAct : BaseMvpActivity<CashContract.Presenter, CashContract.View2>(), CashContract.View2 {
    override fun initPresenter() {
        presenter = CashApplyPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cash
    }

    override fun onCashInfoLoaded(cashInfo: CashInfo?) {
        findViewById<TextViewPrice>(R.id.tvBalance)?.setText(cashInfo?.balance)
        // Both click handlers compare against this value. Until it runs, balance stays 0.0, so any
        // positive amount fails the over-balance check.
        balance = FormatUtil.parseAmount(cashInfo?.balance, 4, 1)
        // A missing bank becomes an empty Bank, and type is forced to 2 even on a returned one.
        // After loading, bank is never null, and submit takes the openId path until a list pick
        // replaces it.
        bank = cashInfo?.bank?: Bank()
        bank!!.type = 2
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from BindWeChatAct refreshes the label. With no
        // authInfo the views are left as they were. It writes the same tvBankNo and ivBank as
        // onSelectBank, so whichever runs last decides what they show.
        AccountManager.getInstance().shopAccount.authInfo?.run authInfo@{
            findViewById<TextView>(R.id.tvBankNo)?.run {
                val openId = this@authInfo.openId
                text = if (openId.isNullOrEmpty()) "点击绑定微信" else this@authInfo.nickName + " 点击重新绑定"
            }
            findViewById<SimpleDraweeView>(R.id.ivBank)?.setImageURI(this.headImgUrl)
        }
    }

    @Subscriber(tag = "TAG_BANK_SELECT")
    fun onSelectBank(bank: Bank?) {
        // A null event is ignored. Otherwise the picked Bank keeps its own type, so a type 3 pick
        // brings in the card field checks on submit.
        bank?.run {
            findViewById<TextView>(R.id.tvBankNo).text = this.bankNumberStr
            findViewById<TextView>(R.id.tvBankName).text = this.bankNameStr
            findViewById<SimpleDraweeView>(R.id.ivBank).setImageURI(this.bankIconStr)
            this@CashApplyAct.bank = this
        }
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.etMoney).addTextChangedListener(DecimalInputWatcher(findViewById(R.id.etMoney), 10, 2))
        rightText.setText(R.string.retail_cash_list)
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            openActivity(CashRecordAct::class.java)
        }
        findViewById<RelativeLayout>(R.id.layBank).setOnClickListener {
            openActivity(BindWeChatAct::class.java)
        }
        // The withdrawal accounts; the one tapped there comes back as TAG_BANK_SELECT.
        findViewById<TextView>(R.id.tvCashType).setOnClickListener {
            openActivity(BankListAct::class.java)
        }
        findViewById<Button>(R.id.btCash).setOnClickListener { mock ->
            if (!AppPermsRepository.hasPermission("cwgl:tx", mock.context)) {
                return@setOnClickListener
            }
            if (bank == null) {
                showToast(getString(R.string.retail_cash_type_empty))
                return@setOnClickListener
            }
            // types 2 and 3 need an account with a bound openId
            when(bank?.type) {
                2, 3 -> {
                    // A missing authInfo and an empty openId give the same toast.
                    if (AccountManager.getInstance().shopAccount.authInfo == null) {
                        showToast("请先选择提现方式")
                        return@setOnClickListener
                    }
                    val openId = AccountManager.getInstance().shopAccount.authInfo?.openId
                    if (openId.isNullOrEmpty()) {
                        showToast("请先选择提现方式")
                        return@setOnClickListener
                    }
                }
            }
            // Card fields are checked only for type 3, in the order number, name, address. The
            // first empty one stops the submit with its own message.
            if (bank?.type == 3 && TextUtils.isEmpty(bank?.bankNumber)) {
                showToast(getString(R.string.retail_cash_bank_num_tip))
                return@setOnClickListener
            }
            if (bank?.type == 3 && TextUtils.isEmpty(bank?.bankName)) {
                showToast(getString(R.string.retail_cash_bank_name_tip))
                return@setOnClickListener
            }
            if (bank?.type == 3 && TextUtils.isEmpty(bank?.bankAddr)) {
                showToast(getString(R.string.retail_cash_bank_addr_tip))
                return@setOnClickListener
            }
            val money = FormatUtil.parseAmount(findViewById<EditText>(R.id.etMoney)?.text.toString(), 2, 1)
            // These checks run in order. With balance 50.0, entering 0.5 passes the first two and
            // stops at the minimum of 1, while 60 stops at over-balance. With balance 0.5,
            // entering 0.8 reports over-balance, not the minimum.
            if (money <= 0) {
                showToast(getString(R.string.retail_cash_tip_empty))
                return@setOnClickListener
            }
            if (money > balance) {
                showToast(getString(R.string.retail_cash_tip_over_balance))
                return@setOnClickListener
            }
            if (money < minMoney) {
                showToast(getString(R.string.retail_cash_tip_min))
                return@setOnClickListener
            }
            // A null type falls back to 2.
            presenter?.withdraw(bank?.type ?: 2, money, bank?.bankNumber, bank?.bankName, bank?.bankAddr, bank?.cardholder)
        }
        findViewById<TextView>(R.id.tvCashAll).setOnClickListener {
            // When the whole balance is under the minimum, for example 0.8, nothing is filled in,
            // so submit is never handed an amount it would reject.
            if (balance < minMoney) {
                showToastRes(R.string.retail_cash_tip_min)
                return@setOnClickListener
            }
            findViewById<EditText>(R.id.etMoney).setText(FormatUtil.formatNumber(balance))
        }
    }

    private val minMoney = 1
    private var balance = 0.0
    private var bank: Bank? = null


    override fun onCashApplySuccess(balance: String?) {
        findViewById<EditText>(R.id.etMoney)?.setText("")
        findViewById<TextViewPrice>(R.id.tvBalance)?.setText(balance)
        // The returned balance replaces the field, so later checks use the figure after the
        // withdrawal.
        this.balance = FormatUtil.parseAmount(balance, 4, 1)
        TipDialog(DialogBuilder<Any?>().setPositiveText("提现记录")
            .setContent("您已提交提现申请，平台将在1-2个工作日为您审核")
            .setListener {
                openActivity(CashRecordAct::class.java)
            })
            .show(supportFragmentManager, "tip")
    }
}
