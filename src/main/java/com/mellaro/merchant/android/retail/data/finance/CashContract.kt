package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.finance.CashInfo

class CashContract {
    interface View2 : MvpContracts.MvpView {
        fun onCashInfoLoaded(info: CashInfo?)
        /**
         * A withdrawal was accepted; the server answers with the balance left.
         */
        fun onCashApplySuccess(balance: String?)
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * Success is reported through View2.onCashApplySuccess.
         */
        fun withdraw(type: Int?, amount: Double, account: String?, name: String?, bankCode: String?, code: String?)
    }
}
