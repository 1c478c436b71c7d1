/*
 * A presenter bound to SettingContract views whose only code is an empty update-check callback.
 */
package com.mellaro.merchant.android.retail.supplier

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

/**
 * The data loader may be null here, and it is passed to BasePresenter as given.
 */
class SupplierPresenter(mDataModel: MvpContracts.DataLoader?) : BasePresenter<SettingContract.ViewContract>(mDataModel), SettingContract.PresenterContract {
    override fun onUpdateCheckDone() {
    }
}
