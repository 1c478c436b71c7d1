/*
 * Empty MVP contract pairing the splash presenter and view types.
 */
package com.mellaro.merchant.android.shell

import com.elmetec.live.common.fragment.MvpContracts

class SplashC {
    interface Presenter : MvpContracts.Presenter<View>
    interface View : MvpContracts.MvpView
}
