/*
 * Binds the generic list view and presenter contracts to paged RebateUser data; neither interface
 * adds members beyond fixing the type arguments.
 */
package com.mellaro.merchant.android.retail.activities.rebate.user

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateUser

class RebateUserContract {

    interface RebateUserView : ListContracts.ListContractView<PageBean<RebateUser>> {

    }

    interface RebateUserPresenter : ListContracts.ListPresenter<RebateUserView, PageBean<RebateUser>> {
    }
}
