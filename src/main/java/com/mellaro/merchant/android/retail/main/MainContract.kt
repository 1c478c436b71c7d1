/*
 * Declares the main screen contract: the view receives the shop account, and the presenter also
 * takes on AppUpdateChecker.
 */
package com.mellaro.merchant.android.retail.main

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.common.appupdate.AppUpdateChecker

class MainContract {
    interface View2 : MvpContracts.MvpView {
        fun onShopAccount(shopAccount: ShopAccount)
    }

    interface Presenter : MvpContracts.Presenter<View2>, AppUpdateChecker
}
