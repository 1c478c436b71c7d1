package com.mellaro.merchant.android.retail.shop.edit.certification

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class CertPresenterImpl(model: MvpContracts.DataLoader
) : BasePresenter<CerInfoC.View>(model),
    CerInfoC.Presenter {

    /**
     * Loads the qualification info each time the update check completes.
     */
    override fun onUpdateCheckDone() {
        // the attached view also receives the loaded info
        loadPerfInfo(view, 2,view)
    }

}
