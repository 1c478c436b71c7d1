/*
 * Concrete presenter: the share actions come from BasePresenter or CoverShareActions, and
 * onUpdateCheckDone does nothing.
 */
package com.mellaro.merchant.android.retail.supplier.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ShareCoverPresenterImpl(dataLoader: MvpContracts.DataLoader?) : BasePresenter<ShareCoverC.View>(dataLoader), ShareCoverC.Presenter {

    override fun onUpdateCheckDone() {

    }
}
