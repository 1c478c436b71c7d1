/*
 * Declares the edit-screen contract for a seckill activity: the view shows one loaded activity,
 * and the presenter submits an activity with a completion callback and also implements FileApi.
 */
package com.mellaro.merchant.android.retail.activities.seckill.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity
import com.mellaro.merchant.android.retail.confirm.FileApi

class SeckillEditContract {

    interface SeckillEditView : MvpContracts.MvpView {
        fun showActivity(activity: SeckillActivity)
    }

    interface SeckillEditPresenter : MvpContracts.Presenter<SeckillEditView>, FileApi {
        fun submitActivity(activeData: SeckillActivity, callback: () -> Unit)
    }
}
