/*
 * Declares an empty contract for the moments screen: a plain view and a presenter with no methods
 * of their own.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.MvpContracts

/**
 * 动态mvp
 */
class MomentCommunityContract {
    interface MomentCommunityView : MvpContracts.MvpView
    interface MomentCommunityPresenter : MvpContracts.Presenter<MomentCommunityView> {

    }
}
