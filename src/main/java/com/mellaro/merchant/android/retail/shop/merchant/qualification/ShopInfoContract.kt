/*
 * Declares the shop-info step: a presenter that can submit the registration for audit, and a view
 * that shows loaded info and submission success or error.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.shop.ShopPerfectInfo

interface ShopInfoContract {
    interface Presenter : MvpContracts.Presenter<ShopInfoView>, PerfInfoPresenter {
        fun submitAudit()

    }

    interface ShopInfoView : MvpContracts.MvpView {
        fun showShopInfo(info: ShopPerfectInfo)
        fun showSubmitError(msg: String)
        fun onSubmitSuccess()

    }
}
