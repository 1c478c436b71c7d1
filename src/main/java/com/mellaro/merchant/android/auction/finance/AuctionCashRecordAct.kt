/*
 * Lists the merchant's auction cash withdrawal records. The base list activity drives paging,
 * loading and binding. This class only supplies the presenter, built on an HttpModel bound to this
 * activity, and the row adapter that draws each AuctionCashRecord.
 */
package com.mellaro.merchant.android.auction.finance

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.auction.bean.AuctionCashRecord
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel

/**
 * @Desc 拍卖提现记录
 */
class AuctionCashRecordAct :
    BaseMvpListActivity<CashRecordC.CashRecordPresenter, CashRecordC.CashRecordView, PageBeanObj<AuctionCashRecord>, AuctionCashRecord>(),
    CashRecordC.CashRecordView {

    override fun initPresenter() {
        presenter = CashRecordListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): AuctionCashRecordAdp {
        return AuctionCashRecordAdp()
    }
}
