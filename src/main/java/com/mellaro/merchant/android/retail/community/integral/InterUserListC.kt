/*
 * Contract pair for the integral-user list, binding both the view and the presenter to pages of
 * IntegralUser; neither adds members.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

class InterUserListC {
    interface View : ListContracts.ListContractView<PageBean<IntegralUser>> {

    }

    interface Presenter : ListContracts.ListPresenter<View, PageBean<IntegralUser>> {

    }
}
