/*
 * A presenter implementing the V2 supplier contract on BasePresenter, with only the update-check
 * callback overridden and left empty.
 */
package com.mellaro.merchant.android.retail.supplier

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class SupplierPresenterV2(mDataModel: MvpContracts.DataLoader) : BasePresenter<SupplierContractV2.SupplierViewV2>(mDataModel), SupplierContractV2.SupplierPresenterContractV2 {
    override fun onUpdateCheckDone() {
    }
}
