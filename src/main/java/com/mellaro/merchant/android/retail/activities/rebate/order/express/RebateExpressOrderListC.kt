/*
 * Declares the contract between a paged list view of rebate orders and its presenter. The
 * presenter adds a shipping call that takes a company, a number, an order number and a completion
 * callback.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder

class RebateExpressOrderListC {

    interface View : ListContractView<PageBean<RebateOrder>>

    interface Presenter : ListPresenter<View, PageBean<RebateOrder>> {

        /**
         * The list fragment passes the company and number chosen in its shipping dialog, plus the
         * row's order number, and reloads the list in the callback.
         */
        fun sendExpress(com: String?, no: String?, orderNumber: String? , callback: () -> Unit)

    }

}
