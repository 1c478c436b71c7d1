/*
 * Declares the view and presenter contract for the finance order list: a paged list of orders plus
 * a call that delivers the finance summary through a callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceData
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder

class SeckillFinanceOrderC {
    interface View : ListContracts.ListContractView<PageBeanObj<SeckillOrder>>

    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<SeckillOrder>> {
        fun loadFinanceData(callback: (data: SeckillFinanceData) -> Unit)
    }
}
