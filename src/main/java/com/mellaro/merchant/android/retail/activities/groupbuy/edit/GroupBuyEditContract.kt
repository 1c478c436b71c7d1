/*
 * Defines the contract between the group-buy edit screen and its presenter. The presenter submits
 * an activity and also offers FileApi, while the view receives a loaded activity's details.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity
import com.mellaro.merchant.android.retail.confirm.FileApi

class GroupBuyEditContract {

    interface GroupBuyEditPresenter : MvpContracts.Presenter<GroupBuyEditView>, FileApi {
        fun submitActivity(activeData: GroupBuyActivity, callback: () -> Unit)

    }

    interface GroupBuyEditView : MvpContracts.MvpView {
        fun onDetailLoaded(activeData: GroupBuyActivity)
    }


}
