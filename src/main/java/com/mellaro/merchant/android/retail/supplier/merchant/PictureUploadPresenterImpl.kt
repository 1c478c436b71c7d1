/*
 * Backs PictureUploadView with a BasePresenter built from the given DataLoader and overrides only
 * onUpdateCheckDone, leaving it empty.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class PictureUploadPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<PictureUploadContract.PictureUploadView>(model), PictureUploadContract.PictureUploadPresenter {

    override fun onUpdateCheckDone() {
    }
}
