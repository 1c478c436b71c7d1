/*
 * Pairs a paged seckill-order list view with a presenter that loads those pages and also confirms
 * self-delivery of one order by its order number, taking a callback to run on completion.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.city

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder

class SeckillCityOrderListC {
    interface Presenter : ListContracts.ListPresenter<View, PageBean<SeckillOrder>>{
        //自送配送
        fun confirmDelivery(
            expressCompany: String?,
            expressNo: String?,
            orderNumber: String?,
            callback: () -> Unit
        )
    }

    interface View : ListContracts.ListContractView<PageBean<SeckillOrder>>

}
