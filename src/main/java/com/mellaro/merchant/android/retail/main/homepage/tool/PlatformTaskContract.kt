/*
 * Pairs a presenter with a view whose only job is to receive the loaded platform task data.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.role.PlatformMenuTaskData

class PlatformTaskContract {
    interface PlatformTaskPresenterContract : MvpContracts.Presenter<PlatformTaskView>
    interface PlatformTaskView : MvpContracts.MvpView {
        fun showPlatformTask(data: PlatformMenuTaskData)
    }
}
