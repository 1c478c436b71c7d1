/*
 * Binds the paged award-list view and presenter to the shared list contracts, with each page
 * carried as a PageBean of ActiveAward.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveAward

class ActiveAwardContract {
    interface View2 : ListContracts.ListContractView<PageBean<ActiveAward>>
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<ActiveAward>>
}
