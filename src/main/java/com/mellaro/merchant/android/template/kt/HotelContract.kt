/*
 * Declares the view and presenter contracts that HotelPresenterImpl is typed against.
 */
package com.mellaro.merchant.android.template.kt

import com.elmetec.live.common.fragment.MvpContracts

class HotelContract {
    interface HotelView: MvpContracts.MvpView {
    }

    interface HotelPresenter: MvpContracts.Presenter<HotelView> {
    }
}
