/*
 * Pairs a plain MVP view with a presenter contract that also extends CoverShareActions, adding no
 * members of its own.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.share.CoverShareActions

interface ShareContract {

    interface ShareView : MvpContracts.MvpView

    interface SharePresenter : MvpContracts.Presenter<ShareView>, CoverShareActions
}
