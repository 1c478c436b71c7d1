/*
 * MVP contract for the home page: loadHomeData replies through showHomeData or showError, and the
 * view also receives HomeUnRead data through showUnRead.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.bean.home.HomeUnRead

class HomeContract {
    interface HomeView : MvpContracts.MvpView {
        fun showError()

        fun showHomeData(data: HomeData)

        fun showUnRead(unRead: HomeUnRead)

    }

    interface HomePresenter : MvpContracts.Presenter<HomeView> {
        fun loadHomeData()
    }

}
