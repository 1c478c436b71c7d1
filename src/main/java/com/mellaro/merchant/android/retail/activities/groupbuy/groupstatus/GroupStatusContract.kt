/*
 * Declares the view and presenter pair for a paged list of group-buy progress entries. The
 * presenter adds endGroup, which reports success through a no-argument callback.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyStatus

class GroupStatusContract {
    interface View2 : ListContracts.ListContractView<PageBean<GroupBuyStatus>>
    interface Presenter :
        ListContracts.ListPresenter<View2, PageBean<GroupBuyStatus>> {
        fun endGroup(sendOrderNo: String?, callback: () -> Unit)
    }

}
