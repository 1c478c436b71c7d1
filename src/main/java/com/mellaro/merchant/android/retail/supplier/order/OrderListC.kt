/*
 * Declares the order list contract. The presenter pages through Order data like other lists, and
 * adds sendExpress, which takes a courier code, a tracking number, an order number and a callback.
 */
package com.mellaro.merchant.android.retail.supplier.order

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Order

class OrderListC {

    interface Presenter
        : ListContracts.ListPresenter<View, PageBeanObj<Order>> {
        fun sendExpress(
            companyCode: String?,
            expressNo: String?,
            orderNumber: String?,
            callback: () -> Unit
        )
    }

    interface View
        : ListContracts.ListContractView<PageBeanObj<Order>>
}
