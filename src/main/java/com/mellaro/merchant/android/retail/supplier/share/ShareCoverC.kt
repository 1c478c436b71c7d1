/*
 * Defines the cover-share contract: an empty view and a presenter that adds CoverShareActions.
 */
package com.mellaro.merchant.android.retail.supplier.share

import com.elmetec.live.common.fragment.MvpContracts

class ShareCoverC {
    interface View : MvpContracts.MvpView {

    }

    interface Presenter : MvpContracts.Presenter<View>,
        CoverShareActions {

    }
}
