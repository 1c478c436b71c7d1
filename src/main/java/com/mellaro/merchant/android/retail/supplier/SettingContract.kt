/*
 * Groups an MVP view and presenter pair. The view adds nothing beyond MvpView, and the presenter
 * is typed to that view while also carrying the app update, supplier account, dealer list and
 * finance statistics interfaces.
 */
package com.mellaro.merchant.android.retail.supplier

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.common.appupdate.AppUpdateChecker
import com.mellaro.merchant.android.retail.supplier.account2.FinanceStatisticsApi
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService
import com.mellaro.merchant.android.retail.supplier.dealer.DealerListApi

class SettingContract {
    interface ViewContract : MvpContracts.MvpView {
    }

    interface PresenterContract : MvpContracts.Presenter<ViewContract>, AppUpdateChecker, SupplierAccountService, DealerListApi, FinanceStatisticsApi {

    }
}
