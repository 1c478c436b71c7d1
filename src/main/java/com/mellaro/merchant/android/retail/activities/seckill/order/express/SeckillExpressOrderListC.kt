/*
 * Declares the list contract for seckill orders: the View shows paged SeckillOrder results, and
 * the Presenter loads them and can also ship a single order.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.express

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder

interface SeckillExpressOrderListC {
    interface View : ListContracts.ListContractView<PageBean<SeckillOrder>>
    /**
     * The list fragment passes reload() as onSuccess, so the list reloads once a shipment goes
     * through.
     */
    interface Presenter : ListContracts.ListPresenter<View, PageBean<SeckillOrder>> {
        /**
         * 发货
         * @param expressCompany String 承运人代号
         * @param expressNo String 快递单号
         * @param orderNumber String 订单号
         */
        fun sendExpress(
            expressCompany: String?,
            expressNo: String?,
            orderNumber: String?,
            onSuccess: ()->Unit
        )
    }
}
