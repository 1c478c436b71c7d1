/*
 * Declares the list contract for paged group-buy activities. The presenter extends the base list
 * presenter with publish and start actions. Each action takes a nullable activity id and a
 * no-argument callback, which the fragment uses to reload.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.list

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity

class GroupBuyListC {
    interface View :
        ListContracts.ListContractView<PageBean<GroupBuyActivity>>

    interface Presenter :
        ListContracts.ListPresenter<View, PageBean<GroupBuyActivity>> {
        fun publishActivity(
            activityId: Long?,
            callback: () -> Unit
        )

        fun startGroupBuy(
            activityId: Long?,
            callback: () -> Unit
        )
    }
}
