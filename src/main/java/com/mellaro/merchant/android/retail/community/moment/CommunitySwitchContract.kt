/*
 * Declares the contract for switching a community: the presenter takes an id and a list position,
 * and the view gets both back with a success flag.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.MvpContracts

class CommunitySwitchContract {
    interface CommunitySwitchView : MvpContracts.MvpView {
        fun onCommunitySwitched(id: Int, pos: Int, result: Boolean)
    }

    interface CommunitySwitchPresenter : MvpContracts.Presenter<CommunitySwitchView> {
        fun switchCommunity(id: Int, pos: Int)
    }
}
