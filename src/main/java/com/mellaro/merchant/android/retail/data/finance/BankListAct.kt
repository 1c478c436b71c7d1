/*
 * Shows the shop's withdrawal accounts in the shared MVP list activity and wires three actions. A
 * row tap posts the account on the bus and closes. Delete asks first, then calls the presenter,
 * and onBankDeleted drops that one row. The add button opens the bind screen. Bus refreshes and
 * WeChat binding reload the whole list.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.AuthInfo
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.finance.Bank
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 提现方式: the shop's withdrawal accounts (merchant/selectBankList). A tap hands the account back
 * to the withdraw screen (TAG_BANK_SELECT), the delete label removes it after a confirmation, and
 * the toolbar's right text adds a bank card (BankBindAct, which posts TAG_BANK_REFRESH when done).
 */
class BankListAct : BaseMvpListActivity<BankManageContract.Presenter, BankManageContract.View2, PageBean<Bank>, Bank?>(),
    BankManageContract.View2 {

    override fun initPresenter() {
        presenter = BankManagePresenter(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<Bank?> = BankListAdp()

    override fun initView() {
        super.initView()
        setTitle(R.string.retail_cash_type_empty)
        rightText?.text = "添加银行卡"
        rightText?.visibility = View.VISIBLE
        // The list refreshes from TAG_BANK_REFRESH, not from a result of this launch.
        rightText?.setOnClickListener { openActivity(BankBindAct::class.java) }
    }

    override fun onItemChildClick(bank: Bank?, view: View, position: Int, viewType: Int) {
        // Base handling runs first; a null row then stops here.
        super.onItemChildClick(bank, view, position, viewType)
        val item = bank ?: return
        when (view.id) {
            R.id.layBank -> {
                // The account object itself is posted; the screen subscribed to this tag receives
                // it.
                EventBus.getDefault().post(item, "TAG_BANK_SELECT")
                finish()
            }
            // The presenter is called only from the dialog's confirm listener, with the position
            // the row had when it was tapped.
            R.id.tvDelete -> TipDialog(DialogBuilder<Any?>().setContent("确定要删除该提现方式吗")
                .setListener { presenter?.deleteBank(item.id, position) })
                .show(supportFragmentManager, "delete")
        }
    }

    override fun onBankDeleted(position: Int) {
        // Only that one row is removed; the list is not reloaded.
        adapter.removeItemAt(position)
    }

    override fun onWeChatBound(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?) {
        // Replaces the saved shop account's authInfo with a fresh one holding the head image,
        // nickname and openId.
        AccountManager.getInstance().saveShopAccount(AccountManager.getInstance().shopAccount.apply {
            authInfo = AuthInfo().apply {
                this.headImgUrl = headImgUrl
                this.nickName = nickName
                this.openId = openId
            }
        })
        // Reloads once the updated account has been saved.
        reload()
    }

    @Subscriber(tag = "TAG_BANK_REFRESH")
    fun onBankAdded(any: String?) {
        reload()
    }
}
