/*
 * Backs MchidApplyView with a BasePresenter built from the given DataLoader, and leaves the
 * inherited onUpdateCheckDone hook doing nothing.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class MchidApplyPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<MchidApplyContract.MchidApplyView>(model), MchidApplyContract.MchidApplyPresenter {


    override fun onUpdateCheckDone() {
    }
}
