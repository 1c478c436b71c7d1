/*
 * Pairs a list view of paged group-buy orders with a presenter that, besides paging, can confirm
 * an order's delivery and then run a callback that the caller supplies.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.city

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class GroupBuyCityOrderListC {

    interface View : ListContractView<PageBean<GroupBuyOrder>>

    interface Presenter :
        ListPresenter<View, PageBean<GroupBuyOrder>> {
        fun confirmDelivery(
            expressCompany: String?,
            expressNo: String?,

            orderNumber: String?,
            callback: () -> Unit,
        )
    }
}
