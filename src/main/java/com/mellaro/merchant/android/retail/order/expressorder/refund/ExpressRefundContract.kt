package com.mellaro.merchant.android.retail.order.expressorder.refund

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter

class ExpressRefundContract {

    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * Every filter, including the page, is nullable.
         */
        fun loadRefunds(state: Int?, time: String?, orderNumber: Long?, page: Int?)
    }

    interface View2 : MvpContracts.MvpView {

        fun showRefundDetail(expressAfter: ExpressAfter)

        /**
         * Called once loading ends.
         */
        fun onLoadComplete()
    }
}
