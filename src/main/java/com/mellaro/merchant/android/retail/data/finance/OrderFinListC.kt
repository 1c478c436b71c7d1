/*
 * Declares the list contract for order finance entries, whose presenter loads orders for a time
 * range and an optional commodity.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.OrderFinance

class OrderFinListC {
    interface View : ListContracts.ListContractView<PageBean<OrderFinance>>

    interface Presenter : ListContracts.ListPresenter<View, PageBean<OrderFinance>> {
        /**
         * commodityId defaults to null; the time bounds have no default.
         */
        fun loadOrder(commodityId: Long? = null, startTime: String, endTime: String)
    }
}
