/*
 * Contract pair for the present list: both the view and the presenter are bound to
 * PageBean<IntegralPresent> pages and add nothing of their own.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralPresent

class PresentListContract {

    interface PresentListView : ListContracts.ListContractView<PageBean<IntegralPresent>> {

    }

    interface PresentListPresenter : ListContracts.ListPresenter<PresentListView, PageBean<IntegralPresent>> {

    }

}
