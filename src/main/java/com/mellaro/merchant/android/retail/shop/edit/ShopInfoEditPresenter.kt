/*
 * Concrete shop info edit presenter built on BasePresenter with a data loader; its update-check
 * hook does nothing.
 */
package com.mellaro.merchant.android.retail.shop.edit

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ShopInfoEditPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<ShopInfoEditC.View>(model), ShopInfoEditC.Presenter {

    override fun onUpdateCheckDone() {
    }

}
