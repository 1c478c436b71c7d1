/*
 * Pairs a presenter and view for a paged group-buy order list; the presenter adds delivery
 * confirmation, taking com, no and orderNumber plus a callback the fragment uses to reload.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class GroupBuyExpressOrderListContract {
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<GroupBuyOrder>> {
        /**
         * 确认发货
         */
        fun confirmDelivery(com: String?, no: String?, orderNumber: String?, then: () -> Unit)
    }

    interface View2 : ListContracts.ListContractView<PageBean<GroupBuyOrder>>
}
