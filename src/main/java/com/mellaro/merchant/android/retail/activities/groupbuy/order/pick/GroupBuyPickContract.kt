/*
 * Declares the presenter and view pair for a paged list of group-buy orders, where the presenter
 * adds one extra action that confirms an order's delivery.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class GroupBuyPickContract {

    interface Presenter : ListContracts.ListPresenter<View2, PageBean<GroupBuyOrder>> {
        /**
         * The shown implementation invokes callback only after the server accepts the
         * confirmation.
         */
        fun confirmDelivery(
            expressCompany: String?,
            expressNo: String?,
            orderNumber: String?,
            callback: () -> Unit
        )
    }

    interface View2 : ListContracts.ListContractView<PageBean<GroupBuyOrder>>
}
