/*
 * Empty MVP contract for the management screen; the view and presenter share only the base MVP
 * calls.
 */
package com.mellaro.merchant.android.auction.shop

import com.elmetec.live.common.fragment.MvpContracts

class AuctionMgrContract {
    interface View2 : MvpContracts.MvpView {

    }

    interface Presenter : MvpContracts.Presenter<View2> {

    }

    interface Model : MvpContracts.DataLoader {

    }
}
