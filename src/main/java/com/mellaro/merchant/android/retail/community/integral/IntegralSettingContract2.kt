/*
 * Pairs a setting-loading presenter with a view that receives the result, which may be null.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralSetting

class IntegralSettingContract2 {

    interface SettingView {
        fun onSettingLoaded(setting: IntegralSetting?)
    }

    interface SettingPresenter {
        fun loadSetting()
    }
}
