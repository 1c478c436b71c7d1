/*
 * Extends the supplier contract pairing with dealer-list and finance-statistics interfaces, so one
 * presenter bound to SupplierViewV2 carries all of them.
 */
package com.mellaro.merchant.android.retail.supplier

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.common.appupdate.AppUpdateChecker
import com.mellaro.merchant.android.retail.supplier.account2.FinanceStatisticsApi
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService
import com.mellaro.merchant.android.retail.supplier.dealer.DealerListApi

interface SupplierContractV2 {
    interface SupplierViewV2 : MvpContracts.MvpView
    /**
     * Five parent interfaces, so an implementer must provide all their abstract members in one
     * class.
     */
    interface SupplierPresenterContractV2 : MvpContracts.Presenter<SupplierViewV2>, AppUpdateChecker,
        DealerListApi, FinanceStatisticsApi, SupplierAccountService
}
