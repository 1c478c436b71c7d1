/*
 * Presenter for the shop view with no behaviour of its own, and its update-check callback does
 * nothing.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ShopPresenterImpl(
    dataLoader: MvpContracts.DataLoader?
) : BasePresenter<ShopContract.ShopView>(dataLoader), ShopContract.ShopPresenter {
    override fun onUpdateCheckDone() {
        
    }

}
