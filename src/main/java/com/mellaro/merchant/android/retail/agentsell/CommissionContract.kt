/*
 * Pairs a presenter that fetches commission totals for one calendar month with a view that shows
 * the resulting DistData.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.dist.DistData
import java.util.Calendar

class CommissionContract {

    interface CommissionPresenter : MvpContracts.Presenter<CommissionView> {

        /**
         * The caller's Calendar picks the month; any day within it works.
         */
        fun loadCommissionByMonth(calendar: Calendar?)
    }

    interface CommissionView : MvpContracts.MvpView {

        fun showCommission(data: DistData)
    }
}
