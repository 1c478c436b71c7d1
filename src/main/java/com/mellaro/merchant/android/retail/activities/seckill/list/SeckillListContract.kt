/*
 * Declares the MVP pair for the seckill list. The view receives paged SeckillActivity results, and
 * the presenter adds start and publish actions that report completion through a no-argument
 * callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.list

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity

class SeckillListContract {

    interface View2: ListContracts.ListContractView<PageBean<SeckillActivity>>

    interface Presenter: ListContracts.ListPresenter<View2, PageBean<SeckillActivity>> {
        fun startActivity(activityId: Long?, callback: ()->Unit)

        fun publishActivity(activityId: Long?, callback: ()->Unit)
    }
}
