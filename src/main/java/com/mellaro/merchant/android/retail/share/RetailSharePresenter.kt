/*
 * Retail share presenter that inherits the cover actions and implements recordShare, which posts a
 * share record and hands the response to ShareAddListener.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.share.RetailShareContracts.RetailShareContract
import com.mellaro.merchant.android.retail.share.RetailShareContracts.RetailShareView

class RetailSharePresenter constructor(dataLoader: DataLoader?) : BasePresenter<RetailShareView>(dataLoader), RetailShareContract {
    override fun recordShare() {
        // No parameters are added; each call builds a new request from the presenter's context and
        // passes a fresh listener to the loader.
        val request = RequestFactory.getInstance(context).build(RetailServer().path("marchant/share/add"))
        loader.toLoadData(ShareAddListener(), request)
    }

    override fun onUpdateCheckDone() {

    }
}
