/*
 * Declares the MVP contract for a paged list of ActivityModel items that can be paid for; pay
 * takes a model, possibly null, and the view receives that model with its WxPayReq.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.WxPayReq
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivityModel

class ActivityPayContract {

    interface PayView : ListContracts.ListContractView<PageBean<ActivityModel>> {
        fun showPayParams(model: ActivityModel, weReq: WxPayReq?)
    }

    interface PayPresenter : ListContracts.ListPresenter<PayView, PageBean<ActivityModel>> {
        fun pay(model: ActivityModel?)
    }
}
