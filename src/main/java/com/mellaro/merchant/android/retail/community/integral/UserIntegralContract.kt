/*
 * Contract pair for one user's integral records, binding the view and the presenter to
 * PageBean<IntegralUser> pages with no extra members.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

class UserIntegralContract {

    interface UserIntegralView : ListContracts.ListContractView<PageBean<IntegralUser>> {

    }

    interface UserIntegralPresenter : ListContracts.ListPresenter<UserIntegralView, PageBean<IntegralUser>> {

    }
}
