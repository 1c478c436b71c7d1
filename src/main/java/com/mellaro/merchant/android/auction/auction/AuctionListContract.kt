/*
 * Declares the paged auction list contract. The view supplies the search text and is told when a
 * row's payment reminder was sent, and the presenter can send that reminder.
 */
package com.mellaro.merchant.android.auction.auction

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.auction.bean.Auction
import com.mellaro.merchant.android.bean.PageBeanObj

class AuctionListContract {
    interface View : ListContracts.ListContractView<PageBeanObj<Auction>> {
        fun searchKey(): String?
        fun onRemindSent(position: Int)
    }
    interface Presenter: ListContracts.ListPresenter<View, PageBeanObj<Auction>> {
        fun remindPay(json: String?, position: Int)
    }

}
