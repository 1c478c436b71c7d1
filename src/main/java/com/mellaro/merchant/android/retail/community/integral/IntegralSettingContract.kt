/*
 * Declares the view and presenter for integral settings: the view shows a loaded setting and hears
 * when a save is done, and the presenter saves three nullable values.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralSetting

class IntegralSettingContract {
    interface IntegralSettingView: MvpContracts.MvpView {
        fun showSetting(setting: IntegralSetting?)

        fun onSettingSaved()
    }

    interface IntegralSettingPresenter: MvpContracts.Presenter<IntegralSettingView> {
        fun saveSetting(resetCycle: Int?, cycleValue: Int?, status: Int?)
    }
}
