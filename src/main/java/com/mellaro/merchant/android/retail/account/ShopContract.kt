/*
 * Defines the shop MVP pair: a view type with no extra methods and a presenter that also
 * implements ShopApi.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.data.ShopApi

class ShopContract {

    interface ShopView : MvpContracts.MvpView

    interface ShopPresenter : MvpContracts.Presenter<ShopView>, ShopApi

}
