/*
 * Pairs a shop view with a presenter that also carries ShopApi's methods.
 */
package com.mellaro.merchant.android.retail.shop.home

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.data.ShopApi

class ShopContract {

    interface ShopView : MvpContracts.MvpView {

    }

    interface ShopPresenter : MvpContracts.Presenter<ShopView>, ShopApi
}
