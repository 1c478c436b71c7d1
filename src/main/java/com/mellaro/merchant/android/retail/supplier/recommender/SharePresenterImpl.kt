/*
 * Binds ShareView to BasePresenter with a data loader that may be null; onUpdateCheckDone has an
 * empty body and does nothing.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class SharePresenterImpl(dataLoader : MvpContracts.DataLoader?) : BasePresenter<ShareContract.ShareView>(dataLoader),
    ShareContract.SharePresenter {
    override fun onUpdateCheckDone() {
    }
}
