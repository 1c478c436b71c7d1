package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

// Request methods come from the default implementations in MchidApplyApi and SupplierAccountService.
class MerchantApplyPresenter(model: MvpContracts.DataLoader) : BasePresenter<MerchantApplyContract.ApplyView>(model), MerchantApplyContract.ApplyPresenter {

    /**
     * Left empty, so finishing the update check triggers no extra work in this presenter.
     */
    override fun onUpdateCheckDone() {

    }
}
