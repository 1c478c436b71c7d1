/*
 * MVP contract for the withdrawal screen: applyCash on the presenter leads back to
 * onCashApplySuccess with the same money, and finance info arrives through onLoadFinanceSuc.
 */
package com.mellaro.merchant.android.auction.finance

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionFinance

class AuctionCashApplyC {
    interface View : MvpContracts.MvpView {
        fun onCashApplySuccess(money: Double)

        fun onLoadFinanceSuc(cashInfo: AuctionFinance)
    }

    interface Presenter : MvpContracts.Presenter<View> {
        fun applyCash(way: Int, money: Double)
    }
}
