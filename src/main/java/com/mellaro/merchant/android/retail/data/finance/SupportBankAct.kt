/*
 * Lists the supported banks in an activity. BankListPresenter loads pages of BankBean through
 * HttpModel, SupportBankAdp renders each bank name and rows use the default vertical divider.
 */
package com.mellaro.merchant.android.retail.data.finance

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.widget.bankcard.BankBean
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel

class SupportBankAct :
    BaseMvpListActivity<BankListContract.Presenter, BankListContract.View2, PageBean<BankBean>, BankBean>(),
    BankListContract.View2 {

    override fun initPresenter() {
        // The activity itself is the context for HttpModel.
        presenter = BankListPresenter(HttpModel(this))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<BankBean>? {
        return SupportBankAdp()
    }

}
