/*
 * Contract pairing the pick order list's presenter and view. The presenter is a list presenter
 * over PageBean<RebateOrder> plus confirmDelivery, and the view adds nothing beyond the list view
 * contract.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder

class RebatePickOrderListC {
    interface Presenter : ListContracts.ListPresenter<View, PageBean<RebateOrder>> {
        fun confirmDelivery(
            expressCompany: String?,
            expressNo: String?,
            orderNumber: String?,
            callback: () -> Unit
        )
    }

    interface View : ListContracts.ListContractView<PageBean<RebateOrder>>{
    }

}
