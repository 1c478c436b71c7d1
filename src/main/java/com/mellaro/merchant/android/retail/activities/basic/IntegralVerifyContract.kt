/*
 * Binds the paged verification-log view and presenter to the shared list contracts, with each page
 * being a PageBean of IntegralVerifyRecord.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralVerifyRecord

class IntegralVerifyContract {
    interface View2 : ListContracts.ListContractView<PageBean<IntegralVerifyRecord>>
    interface Presenter :
        ListContracts.ListPresenter<View2, PageBean<IntegralVerifyRecord>>
}
