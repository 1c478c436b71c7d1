/*
 * Presenter for the record contract. It sends no requests and leaves the update-check hook empty.
 */
package com.mellaro.merchant.android.retail.order.verify

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class VerifyRecordPresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<VerifyRecordContract.View2>(dataLoader), VerifyRecordContract.Presenter {

    override fun onUpdateCheckDone() {

    }
}
