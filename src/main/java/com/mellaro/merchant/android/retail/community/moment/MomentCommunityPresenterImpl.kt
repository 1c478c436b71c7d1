/*
 * Gives the moments screen a presenter built on an HttpModel that adds no requests of its own, so
 * only the base class's behaviour applies.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.BasePresenter
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.community.moment.MomentCommunityContract.MomentCommunityPresenter
import com.mellaro.merchant.android.retail.community.moment.MomentCommunityContract.MomentCommunityView

/**
 * 动态mvp
 */
class MomentCommunityPresenterImpl(model: HttpModel?) : BasePresenter<MomentCommunityView>(model), MomentCommunityPresenter {

    /**
     * Nothing runs when the update check finishes.
     */
    override fun onUpdateCheckDone() {}
}
