/*
 * Ties the group-buy share view to a presenter that also carries the cover share actions.
 */
package com.mellaro.merchant.android.retail.share.groupbuy

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.share.CoverShareActions

object GroupbuyShareContract {

    interface Presenter : MvpContracts.Presenter<View2>, CoverShareActions

    interface View2 : MvpContracts.MvpView
}
