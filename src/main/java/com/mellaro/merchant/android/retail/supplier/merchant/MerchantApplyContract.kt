/*
 * Declares an empty view interface and a presenter interface that joins the MVP presenter role,
 * bound to that view, with MchidApplyApi and SupplierAccountService.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService

class MerchantApplyContract {

    interface ApplyView: MvpContracts.MvpView

    interface ApplyPresenter : MvpContracts.Presenter<ApplyView>, MchidApplyApi,SupplierAccountService

}
