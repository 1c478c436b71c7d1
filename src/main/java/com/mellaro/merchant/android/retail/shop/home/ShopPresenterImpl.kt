/*
 * Shop presenter built on BasePresenter; the onUpdateCheckDone callback it overrides has an empty
 * body.
 */
package com.mellaro.merchant.android.retail.shop.home

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ShopPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<ShopContract.ShopView>(model), ShopContract.ShopPresenter {

    override fun onUpdateCheckDone() {
    }
}
