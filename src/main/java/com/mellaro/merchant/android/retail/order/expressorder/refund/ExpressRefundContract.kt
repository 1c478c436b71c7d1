/*
 * Declares the MVP pair for the express refund screen, where the Presenter is bound to View2. The
 * presenter sends a refund state update, and the view shows an ExpressAfter detail and is called
 * back once the update succeeds.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter

class ExpressRefundContract {

    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * Every argument is nullable.
         */
        fun updateRefundState(refundState: Int?, rejectReason: String?, id: Long?, orderType: Int?)
    }

    interface View2 : MvpContracts.MvpView {

        fun showRefundDetail(expressAfter: ExpressAfter)

        /**
         * Called once the refund state update succeeds.
         */
        fun onRefundStateUpdated()
    }
}
