/*
 * Declares the business info view and presenter: the view also takes PerfInfoCallback results, and
 * the presenter adds one submit call to its file and PerfInfoPresenter abilities.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.fragment.MvpContracts.Presenter
import com.mellaro.merchant.android.retail.bean.shop.PerfBusinessInfo
import com.mellaro.merchant.android.retail.confirm.FileApi

class BusinessInfoContract {

    interface BusinessInfoView : MvpView, PerfInfoCallback

    interface BusinessInfoPresenter : Presenter<BusinessInfoView>, FileApi, PerfInfoPresenter {
        /**
         * block is the caller's follow-up after a successful save.
         */
        fun submitBusinessInfo(businessInfo: PerfBusinessInfo, block: () -> Any)
    }
}
