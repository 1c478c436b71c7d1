/*
 * Pairs a list view, fed pages of self-pick orders, with a presenter that loads those pages and
 * runs reserve and verify actions on single orders. Each action carries the adapter position, and
 * success is reported back through onOrderOptSuc for that row.
 */
package com.mellaro.merchant.android.retail.order.selfpickorder

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.SelfPickOrder

class SelfPickOrderListContract {
    interface SelfPickOrderListView : ListContracts.ListContractView<PageBean<SelfPickOrder>> {
        fun onOrderOptSuc(position: Int)
    }

    interface SelfPickOrderListPresenter : ListContracts.ListPresenter<SelfPickOrderListView, PageBean<SelfPickOrder>> {
        fun reserveOrder(orderState: Int?, orderType: Int?, uniqueId: String?, position: Int)
        fun verifyOrder(verification: String?, uniqueId: String?, position: Int)
    }
}
