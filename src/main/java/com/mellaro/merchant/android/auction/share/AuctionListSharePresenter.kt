/*
 * Presenter for the list share screen. It hands the data loader to BasePresenter and implements
 * onUpdateCheckDone with an empty body.
 */
package com.mellaro.merchant.android.auction.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class AuctionListSharePresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<AuctionListShareC.View>(dataLoader),
    AuctionListShareC.Presenter {

    override fun onUpdateCheckDone() {

    }
}
