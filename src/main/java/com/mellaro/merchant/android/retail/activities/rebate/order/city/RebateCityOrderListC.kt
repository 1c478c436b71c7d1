/*
 * Declares the contracts for a paged list of RebateOrder pages: the view only inherits list
 * behavior, and the presenter adds a delivery confirmation that takes an order number and a
 * completion callback.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.city

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder

class RebateCityOrderListC {

    interface View : ListContracts.ListContractView<PageBean<RebateOrder>> { }

    interface Presenter : ListContracts.ListPresenter<View, PageBean<RebateOrder>> {
        fun confirmDelivery(
            expressName: String?,
            expressNume: String?,
            orderNum: String?,
            callback: () -> Unit
        )
    }
}
