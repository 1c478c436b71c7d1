package com.mellaro.merchant.android.retail.order.expressorder

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder

/**
 * Holds the Presenter and View2 interfaces for the express order list.
 */
class ExpressOrderListContract {
    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * All three paths are nullable.
         */
        fun sendExpress(filepath: String?, filepath1: String?, filepath2: String?)

    }

    interface View2 : MvpContracts.MvpView {
        fun showOrderDetail(sameCityOrder: ExpressOrder)

        fun showEmptyView()
    }

}
