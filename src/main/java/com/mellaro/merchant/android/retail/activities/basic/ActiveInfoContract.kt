/*
 * Declares the single-activity detail view, which receives an ActiveData that may be null, and its
 * plain presenter.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData

class ActiveInfoContract {
    interface View2 : MvpContracts.MvpView {
        fun showActive(data: ActiveData?)
    }

    interface Presenter : MvpContracts.Presenter<View2>
}
