/*
 * Pairs a presenter that is also a SupplierAccountService with a view that adds nothing to the
 * base MvpView.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService

class SupplierAccountContract {
    interface Presenter: MvpContracts.Presenter<View2>, SupplierAccountService
    interface View2: MvpContracts.MvpView
}
