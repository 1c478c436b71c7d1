/*
 * Pairs the list view and presenter contracts for the group-buy user screen. The presenter adds
 * loadUserData, which delivers the activity's summary figures through a callback outside the paged
 * list flow.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.user

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyUser
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyUserData

class GroupBuyUserListC {

    interface View : ListContracts.ListContractView<PageBean<GroupBuyUser>>

    interface Presenter :
        ListContracts.ListPresenter<GroupBuyUserListC.View, PageBean<GroupBuyUser>> {

        fun loadUserData(callback: (GroupBuyUserData) -> Unit)
    }

}
