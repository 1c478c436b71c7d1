/*
 * Pairs a cover share view with a presenter contract that adds CoverShareActions to the generic
 * MVP presenter.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.MvpContracts

class ShareBaseContract {
    interface CoverShareView : MvpContracts.MvpView

    interface CoverShareContract :
        MvpContracts.Presenter<CoverShareView>,
        CoverShareActions
}
