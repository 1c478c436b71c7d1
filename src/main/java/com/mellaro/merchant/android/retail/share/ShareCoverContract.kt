/*
 * Same shape as ShareBaseContract: an active share view plus a presenter interface extending
 * CoverShareActions.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.MvpContracts

class ShareCoverContract {
    interface ActiveShareView : MvpContracts.MvpView

    interface ActiveSharePresenterApi : MvpContracts.Presenter<ActiveShareView>, CoverShareActions
}
