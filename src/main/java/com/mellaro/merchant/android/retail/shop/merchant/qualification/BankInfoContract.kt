/*
 * Declares the view and presenter interfaces for bank account entry: the view also takes
 * PerfInfoCallback results, and the presenter adds account submission and branch bank lookup to
 * its API, file and PerfInfoPresenter abilities.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.fragment.MvpContracts.Presenter
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.bean.shop.BranchBank
import com.mellaro.merchant.android.retail.bean.shop.PerfBankAccount
import com.mellaro.merchant.android.retail.confirm.FileApi

class BankInfoContract {
    interface BankInfoView : MvpView, PerfInfoCallback

    interface BankInfoPresenter : Presenter<BankInfoView>, BdApiPresenter, FileApi, PerfInfoPresenter {
        fun submitBankAccount(bankAccount: PerfBankAccount, block: () -> Unit)
        /**
         * callback defaults to null and cityCode may be null, so a caller can ask with only a bank
         * code.
         */
        fun getBranchBankList(bankCode: String, cityCode:String?, callback: ((List<BranchBank>) -> Unit)? = null)
    }

}
