/*
 * A presenter implementing SupplierContract on top of BasePresenter, with no logic of its own.
 */
package com.mellaro.merchant.android.retail.supplier

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class SupplierPresenterLegacy(mDataModel: MvpContracts.DataLoader) : BasePresenter<SupplierContract.SupplierView>(mDataModel), SupplierContract.SupplierPresenterContract {
    /**
     * The body is empty, so a finished update check triggers nothing here.
     */
    override fun onUpdateCheckDone() {

    }
}
