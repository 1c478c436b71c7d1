/*
 * Defines the finance screen's view and presenter. The presenter adds a one-off summary load
 * beside the inherited paged list loading, and returns the summary through a callback.
 */
package com.mellaro.merchant.android.retail.activities.rebate.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.rebate.RebateFinanceData
import com.mellaro.merchant.android.retail.bean.rebate.RebateFinanceDataItem

class RebateFinanceContract {

    interface View : ListContracts.ListContractView<PageBeanObj<RebateFinanceDataItem>>

    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<RebateFinanceDataItem>> {
        /**
         * The callback runs only when the summary request succeeds.
         */
        fun loadFinanceData(callback: (RebateFinanceData) -> Unit)
    }
}
