/*
 * Declares the blacklist screen contract: a paged view of PageBean<BlackUser> that is told when a
 * row is removed, and a presenter that removes a user by id.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.BlackUser

class BlackUserListContract {
    interface BlackUserListView : ListContracts.ListContractView<PageBean<BlackUser>>  {
        fun onRemoveSuccess(pos: Int)
    }

    interface BlackUserListPresenter : ListContracts.ListPresenter<BlackUserListView, PageBean<BlackUser>> {
        fun removeBlackUser(id: Long, pos:Int)

    }
}
