/*
 * Contract for the paged withdrawal-records list. The view and the presenter are both typed by
 * PageBeanObj<AuctionCashRecord>, and the model is just an MvpContracts.DataLoader.
 */
package com.mellaro.merchant.android.auction.finance

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionCashRecord
import com.mellaro.merchant.android.bean.PageBeanObj

class CashRecordC {
    interface CashRecordView: ListContracts.ListContractView<PageBeanObj<AuctionCashRecord>>
    interface CashRecordPresenter: ListContracts.ListPresenter<CashRecordView, PageBeanObj<AuctionCashRecord>>
    /**
     * Declares no members of its own.
     */
    interface CashRecordModel: MvpContracts.DataLoader
}
