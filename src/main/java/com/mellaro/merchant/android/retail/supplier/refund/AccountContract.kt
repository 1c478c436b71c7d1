/*
 * Pairs a plain MvpView with a presenter that also implements SupplierAccountService. Both
 * presenter calls report only that they finished, through a no-argument callback.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService

/**
 * The return-address screen: save the address, then reload the supplier account that holds it.
 */
class AccountContract {
    interface AccountView : MvpContracts.MvpView

    interface AccountPresenter : MvpContracts.Presenter<AccountView>, SupplierAccountService {
        /** Saves the address (a JSON object) as the supplier's refund address. */
        fun rejectRefund(shippingAddressStr: String, callback: () -> Unit)

        fun refreshSupplierAccount(callback: () -> Unit)
    }
}
