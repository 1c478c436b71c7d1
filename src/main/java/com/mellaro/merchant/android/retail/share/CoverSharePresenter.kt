/*
 * Presenter binding BasePresenter to CoverShareView under CoverShareContract; its only override,
 * onUpdateCheckDone, is empty, so that callback has no effect here.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.mellaro.merchant.android.retail.share.ShareBaseContract.CoverShareContract
import com.mellaro.merchant.android.retail.share.ShareBaseContract.CoverShareView

class CoverSharePresenter constructor(dataLoader: DataLoader?) : BasePresenter<CoverShareView>(dataLoader), CoverShareContract {
    override fun onUpdateCheckDone() {
    }
}
