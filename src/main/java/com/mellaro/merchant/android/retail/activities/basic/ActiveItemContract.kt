package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

class ActiveItemContract {
    interface View2 : ListContracts.ListContractView<PageBean<ActiveItem>> {

        fun notifyItemRemoved2(position: Int)

        fun notifyItemRangeChanged2(positionStart: Int, itemCount: Int)
    }

    interface Presenter :
        ListContracts.ListPresenter<View2, PageBean<ActiveItem>> {
        /**
         * Takes the activity and businessId for each call rather than holding them in the
         * presenter.
         */
        fun loadItems(activityId: Long, businessId: Int)

        /**
         * Same as loadItems but with an explicit pageIndex chosen by the caller.
         */
        fun loadItemsPage(activityId: Long, businessId: Int, pageIndex: Int)
    }
}
