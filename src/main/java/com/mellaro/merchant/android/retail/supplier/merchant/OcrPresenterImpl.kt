/*
 * Backs OcrView with a BasePresenter built from the given DataLoader; the inherited
 * onUpdateCheckDone hook does nothing.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class OcrPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<OcrContract.OcrView>(model), OcrContract.OcrPresenter {

    override fun onUpdateCheckDone() {
    }
}
