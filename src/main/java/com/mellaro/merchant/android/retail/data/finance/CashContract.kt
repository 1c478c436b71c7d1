package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.finance.CashInfo

class CashContract {
    interface View2 : MvpContracts.MvpView {
        fun onCashInfoLoaded(info: CashInfo?)
        fun onError(msg: String?)
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * View2 declares no withdrawal-success callback. Only onError and the MvpView members can
         * report results.
         */
        fun withdraw(type: Int?, amount: Double, account: String?, name: String?, bankCode: String?, code: String?)
    }
}
