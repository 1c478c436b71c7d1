/*
 * Pairs a view that receives loaded auction finance info with a presenter typed to that view.
 */
package com.mellaro.merchant.android.auction.finance

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionFinance

interface AuctionFinanceC {

    interface View2 : MvpContracts.MvpView {

        fun onFinanceLoaded(info: AuctionFinance)
    }

    interface Presenter : MvpContracts.Presenter<View2> {
    }

}
