/*
 * Contract between the activity list screen and its presenter. The list pages PageBean<ActiveItem>
 * through ListContracts. The two extra calls report a delete or a state change back with the row
 * position, so the view updates only that row.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

class ActivityListC {
    interface View : ListContracts.ListContractView<PageBean<ActiveItem>> {

        fun onDeleteSuccess(position: Int)

        fun onUpdateStateSuccess(position: Int, state: Int)
    }

    interface Presenter :
        ListContracts.ListPresenter<View, PageBean<ActiveItem>> {
        /**
         * Takes the activity and the row position for each call rather than holding them in the
         * presenter.
         */
        fun deleteActivity(activityId: Long, position: Int)

        /**
         * Sends the new state for the activity; position is handed back to the view.
         */
        fun updateActivityState(activityId: Long, state: Int, position: Int)
    }
}
