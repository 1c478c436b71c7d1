/*
 * Declares the view and presenter contracts for the rebate list, a paged list of RebateActivity;
 * the presenter adds start and publish actions that take an onSuccess callback, which the fragment
 * uses to reload.
 */
package com.mellaro.merchant.android.retail.activities.rebate.list

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity

class RebateListC {

    interface View : ListContracts.ListContractView<PageBean<RebateActivity>>

    interface Presenter : ListContracts.ListPresenter<View, PageBean<RebateActivity>> {
        fun startRebate(activityId: Long?, onSuccess: () -> Unit)
        fun publishRebate(activityId: Long?, onSuccess: () -> Unit)
    }

}
