/*
 * Declares the MVP contract for showing one ActiveData: the presenter accepts possibly-null data,
 * and the view is told to refresh.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData

class ActiveDataContract {

    interface ActiveDataView : MvpContracts.MvpView {
        fun onDataUpdated()
    }

    interface ActiveDataPresenter : MvpContracts.Presenter<ActiveDataView> {
        fun showActiveData(activeData:ActiveData?)
    }
}
