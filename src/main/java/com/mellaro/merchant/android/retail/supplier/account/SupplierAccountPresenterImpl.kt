/*
 * Minimal presenter for the supplier account contract that only overrides onUpdateCheckDone with
 * an empty body; everything else is inherited.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class SupplierAccountPresenterImpl(model: MvpContracts.DataLoader?):
    BasePresenter<SupplierAccountContract.View2>(model), SupplierAccountContract.Presenter {
    override fun onUpdateCheckDone() {

    }
}
