/*
 * Pairs a presenter that saves distribution settings with a view that reports the save result and
 * shows the current DistData.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.dist.DistData

class DistributionContract {

    interface DistributionPresenter : MvpContracts.Presenter<DistributionView> {

        fun setDistribution(password: String?, openAuth: Int?, distribuAudit: Int?)

    }

    interface DistributionView : MvpContracts.MvpView {

        fun onSetDistributionFailed()

        /**
         * Receives the same values that were sent, so the view can update its state without a
         * reload.
         */
        fun onSetDistributionSuccess(password: String?, openAuth: Int?, distribuAudit: Int?)

        fun showDistData(info: DistData)

    }
}
