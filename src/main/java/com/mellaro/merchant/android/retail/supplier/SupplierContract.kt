/*
 * Pairs a supplier view type with the presenter contract that the MVP base presenter is
 * parameterised on.
 */
package com.mellaro.merchant.android.retail.supplier

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.common.appupdate.AppUpdateChecker
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService

interface SupplierContract {
    interface SupplierView : MvpContracts.MvpView
    /**
     * Any class implementing this must provide the abstract members of all three parent interfaces
     * together.
     */
    interface SupplierPresenterContract : MvpContracts.Presenter<SupplierView>, AppUpdateChecker, SupplierAccountService
}
