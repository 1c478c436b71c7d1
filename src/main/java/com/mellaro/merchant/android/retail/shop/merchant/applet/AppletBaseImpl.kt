/*
 * Presenter for the base contract whose update-check callback does nothing, so it never issues
 * requests of its own.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class AppletBaseImpl(model: MvpContracts.DataLoader) :
    BasePresenter<AppletBaseContract.AppletBaseView>(model),
    AppletBaseContract.AppletBasePresenter
{
    override fun onUpdateCheckDone() {

    }




}
