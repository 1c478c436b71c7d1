/*
 * Declares the MVP pair for an express order list: a presenter bound to View2 that sends an
 * express with nullable company, number and order id, and a view that shows an order detail or an
 * empty state.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder

class ExpressOrderListContract {
    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * All three arguments are nullable.
         */
        fun sendExpress(expressCompany: String?, expressNo: String?, orderUniqueId: String?)

    }

    interface View2 : MvpContracts.MvpView {
        fun showOrderDetail(order: ExpressOrder)

        fun showEmptyView()
    }

}
