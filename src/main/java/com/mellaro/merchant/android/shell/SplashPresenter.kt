/*
 * Splash presenter that passes its data loader to BasePresenter and ignores the update-check
 * callback.
 */
package com.mellaro.merchant.android.shell

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class SplashPresenter(model: MvpContracts.DataLoader) :
        BasePresenter<SplashC.View>(model),
        SplashC.Presenter {

    override fun onUpdateCheckDone() {}
}
