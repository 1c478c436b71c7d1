/*
 * Defines the MVP roles for changing a consume record's state; the presenter receives id, state
 * and extra params, and the view only learns that it finished.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts

class ConsumeStateContract {
    interface ConsumeStateView : MvpContracts.MvpView {
        fun onConsumeStateUpdated()
    }

    interface ConsumeStatePresenter : MvpContracts.Presenter<ConsumeStateView> {
        fun updateConsumeState(id :Long?, state :Int, params: Map<String, Any?>?)
    }

    interface ConsumeStateModel : MvpContracts.DataLoader {
    }
}
