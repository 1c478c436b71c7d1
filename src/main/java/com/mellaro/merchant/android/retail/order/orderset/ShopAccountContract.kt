/*
 * Pairs a view that receives the shop's business model as text with a presenter that also exposes
 * the ShopApi calls.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.data.ShopApi

class ShopAccountContract {


    interface View : MvpContracts.MvpView {
        fun onBusinessModelLoaded(businessModel: String)
    }

    interface Presenter : MvpContracts.Presenter<View>, ShopApi {

    }
}
