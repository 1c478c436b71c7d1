/*
 * Groups the retail share view and contract; the contract inherits CoverShareActions and requires
 * recordShare.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.fragment.MvpContracts.Presenter

class RetailShareContracts {


    interface RetailShareView : MvpView {

    }

    interface RetailShareContract : Presenter<RetailShareView>, CoverShareActions{
        fun recordShare()
    }
}
