/*
 * Pairs the seckill share view with a presenter type that combines CoverShareActions with the MVP
 * presenter bound to that view.
 */
package com.mellaro.merchant.android.retail.share.seckill

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.share.CoverShareActions

class SeckillShareContract {

    interface SeckillShareView : MvpContracts.MvpView

    interface SeckillSharePresenter : CoverShareActions ,
        MvpContracts.Presenter<SeckillShareView>
}
