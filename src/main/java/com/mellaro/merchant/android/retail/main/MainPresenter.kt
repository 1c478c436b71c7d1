package com.mellaro.merchant.android.retail.main

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.data.ShopApi

class MainPresenter(loader: MvpContracts.DataLoader?) : BasePresenter<MainContract.View2>(loader),
    MainContract.Presenter, ShopApi {
    override fun onUpdateCheckDone() {
        // After the update check, account info is requested; the callback here does nothing with
        // the result.
        selectAccountInfo {  }
        // A sub-account's menu permission codes (hasPermission reads them); nothing else loads them.
        AppPermsRepository.fetchReverseSubjectMenuKeys()
    }
}
