/*
 * Declares the view and presenter contract for the seckill pick-up order list. The presenter
 * extends the shared paged-list contract and adds a delivery confirmation call.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.pick

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder

class SeckillPickOrderListC {
    interface View : ListContracts.ListContractView<PageBean<SeckillOrder>>
    interface Presenter :
        ListContracts.ListPresenter<View, PageBean<SeckillOrder>> {
        /**
         * The callback lets the caller react after confirmation, such as by reloading the list.
         */
        fun confirmDelivery(
            expressCompany: String?,
            expressNo: String?,
            orderNumber: String?,
            callback: () -> Unit
        )
    }
}
