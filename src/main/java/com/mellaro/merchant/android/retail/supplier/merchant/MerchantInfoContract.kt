/*
 * Declares the contract for the merchant-info screen. The view is a plain MVP view. The presenter
 * joins the MVP presenter with BdApiPresenter, FileUploader and MchidApplyApi, and adds a
 * branch-bank lookup.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader
import com.mellaro.merchant.android.retail.supplier.bean.BranchBank

/**
 * 提交入驻申请
 */
class MerchantInfoContract {
    interface ContractView : MvpContracts.MvpView
    interface ContractPresenter : MvpContracts.Presenter<ContractView>,
        BdApiPresenter, FileUploader, MchidApplyApi {

        /**
         * The list comes back asynchronously through the callback. A null callback still sends the
         * request, but the result is dropped.
         */
        fun getBranchBankList(bankName: String, region: String?, callback: ((MutableList<BranchBank>) -> Unit)? = null)
    }
}
