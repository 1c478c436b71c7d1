/*
 * Joins BasePresenter, which receives the given DataLoader, with the ShareHost contract, so the
 * share view can bind one object as both its presenter and its CoverShareActions handler.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.mellaro.merchant.android.retail.main.homepage.HomeShareContract.ShareHost
import com.mellaro.merchant.android.retail.main.homepage.HomeShareContract.ShareView

class HomeSharePresenter(model: DataLoader) : BasePresenter<ShareView>(model), ShareHost {

    override fun onUpdateCheckDone() {

    }

}
