/*
 * Groups the view and presenter interfaces for editing a rebate activity. The view receives a
 * loaded RebateActivity, and the presenter saves one with an onSuccess callback while also
 * exposing FileApi.
 */
package com.mellaro.merchant.android.retail.activities.rebate.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity
import com.mellaro.merchant.android.retail.confirm.FileApi

class RebateEditContracts {

    interface RebateEditView : MvpContracts.MvpView {
        fun onRebateLoaded(rebate: RebateActivity)
    }

    interface RebateEditPresenter : MvpContracts.Presenter<RebateEditView>, FileApi {
        fun saveRebate(rebate: RebateActivity, onSuccess: () -> Unit)
    }
}
