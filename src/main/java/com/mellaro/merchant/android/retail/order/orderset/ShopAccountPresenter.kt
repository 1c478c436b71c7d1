/*
 * When onUpdateCheckDone runs, loads the shop account through selectAccountInfo and passes its
 * business model to the view, converted with toString.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class ShopAccountPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<ShopAccountContract.View>(model), ShopAccountContract.Presenter {

    override fun onUpdateCheckDone() {
        selectAccountInfo(view) {
            view?.onBusinessModelLoaded(it.businessModel.toString())
        }
    }
}
