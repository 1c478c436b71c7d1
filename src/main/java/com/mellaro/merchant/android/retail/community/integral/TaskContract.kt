/*
 * Contract for the integral task list, with a way to submit chosen tasks: chooseTasks takes the
 * ids, and onTaskChosen reports that the submission succeeded.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralTask

class TaskContract {

    interface TaskView : ListContracts.ListContractView<PageBean<IntegralTask>> {

        fun onTaskChosen()

    }

    interface TaskPresenter : ListContracts.ListPresenter<TaskView, PageBean<IntegralTask>> {

        fun chooseTasks(ids: String?)

    }
}
