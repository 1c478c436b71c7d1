/*
 * Declares a list contract whose view is paged with finance order items, and whose presenter adds
 * a one-shot loadFinanceData call that hands a summary object to a callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceData
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceDataItem

class SeckillFinanceContract {
    interface View2 : ListContracts.ListContractView<PageBeanObj<SeckillFinanceDataItem>>

    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<SeckillFinanceDataItem>> {
        fun loadFinanceData(callback: (data: SeckillFinanceData) -> Unit)
    }
}
