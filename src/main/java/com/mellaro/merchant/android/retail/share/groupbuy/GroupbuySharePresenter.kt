/*
 * Presenter for the group-buy share screen. It hands its data loader to the base class and does
 * nothing when the update check finishes.
 */
package com.mellaro.merchant.android.retail.share.groupbuy

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class GroupbuySharePresenter(loader: MvpContracts.DataLoader?) :
    BasePresenter<GroupbuyShareContract.View2>(loader), GroupbuyShareContract.Presenter {

    override fun onUpdateCheckDone() {
    }
}
