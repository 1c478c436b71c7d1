/*
 * Shows the paged history of withdrawal requests, opened from CashApplyAct. The base list activity
 * drives loading through the presenter. This class supplies that presenter over an HttpModel, a
 * vertical divider and CashRecordAdp for the rows.
 */
package com.mellaro.merchant.android.retail.data.finance

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.finance.CashHistory

/**
 * The router path lets other modules open this screen by string instead of by class reference.
 */
@Route(path = "/xsls/cashRecord")
class CashRecordAct : BaseMvpListActivity<CashRecordContract.CashRecordPresenter, CashRecordContract.CashRecordView, PageBean<CashHistory>, CashHistory>(),
    CashRecordContract.CashRecordView {
    override fun initPresenter() {
        presenter = CashRecordPresenterImpl(HttpModel(this))
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<CashHistory>? {
        return CashRecordAdp()
    }
}
