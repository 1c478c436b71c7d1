/*
 * Groups the share screen's MVP contract: a view with no members of its own, and a presenter that
 * also takes on CoverShareActions.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.fragment.MvpContracts.Presenter
import com.mellaro.merchant.android.retail.share.CoverShareActions

class HomeShareContract {

    interface ShareView : MvpView

    interface ShareHost : Presenter<ShareView>, CoverShareActions
}
