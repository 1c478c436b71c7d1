/*
 * Presenter for the active share view; it implements only an empty onUpdateCheckDone and relies on
 * BasePresenter and CoverShareActions for everything else.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ShareCoverPresenter(loader: MvpContracts.DataLoader?) :
    BasePresenter<ShareCoverContract.ActiveShareView>(loader),
    ShareCoverContract.ActiveSharePresenterApi {

    override fun onUpdateCheckDone() {
    }
}
