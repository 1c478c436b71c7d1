/*
 * Presenter for the profile view that adds no behaviour of its own, and its update-check callback
 * is empty.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ProfilePresenterImpl(
    dataLoader: MvpContracts.DataLoader?
) : BasePresenter<ProfileApiContract.ProfileView>(dataLoader), ProfileApiContract.ProfileApi {
    override fun onUpdateCheckDone() {
        
    }

}
