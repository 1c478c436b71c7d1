/*
 * Record-screen contract; its view, presenter and model add nothing to the base interfaces.
 */
package com.mellaro.merchant.android.retail.order.verify

import com.elmetec.live.common.fragment.MvpContracts

class VerifyRecordContract {
    interface View2 : MvpContracts.MvpView {

    }

    interface Presenter : MvpContracts.Presenter<View2> {

    }

    interface Model : MvpContracts.DataLoader {

    }
}
