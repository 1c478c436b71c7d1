/*
 * Declares the view and presenter pair for a paged list of auction order finance records, both
 * adding nothing to the shared list contracts.
 */
package com.mellaro.merchant.android.auction.order

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.auction.bean.AuctionOrderFinance
import com.mellaro.merchant.android.bean.PageBeanObj

class AuctionOrderFinanceContract {

    interface View2 : ListContracts.ListContractView<PageBeanObj<AuctionOrderFinance>> {

    }

    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<AuctionOrderFinance>> {


    }

}
