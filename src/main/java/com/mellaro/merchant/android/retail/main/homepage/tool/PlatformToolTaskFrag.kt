/*
 * Shows the user's progress on three platform tasks: login, order and share. initPresenter builds
 * a PlatformTaskPresenter over an HttpModel, and that presenter hands PlatformMenuTaskData back
 * through showPlatformTask. Each day count from the data is written both into a formatted label
 * and into the matching ProgressBar.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.widget.ProgressBar
import android.widget.TextView

import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.PlatformMenuTaskData

class PlatformToolTaskFrag :
    BaseMvpFragment<PlatformTaskContract.PlatformTaskPresenterContract, PlatformTaskContract.PlatformTaskView>(),
    PlatformTaskContract.PlatformTaskView {
    override fun initOptions() {
        super.initOptions()
        // This is set after super.initOptions so that the base defaults do not overwrite it.
        reloadOnResume=true
    }

    override fun initPresenter() {
        presenter = PlatformTaskPresenter(HttpModel(context))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_menu_task
    }

    override fun showPlatformTask(dataInfo: PlatformMenuTaskData) {
        // For example, an enterDay of 3 is formatted into the label here and also becomes
        // progressLogin's progress below.
        view?.findViewById<TextView>(R.id.tvTaskLogin)!!.text =
            getString(R.string.retail_platform_menu_progress, dataInfo.enterDay)
        view?.findViewById<TextView>(R.id.tvTaskOrder)!!.text =
            getString(R.string.retail_platform_menu_progress, dataInfo.transactionDay)
        view?.findViewById<TextView>(R.id.tvTaskShare)!!.text =
            getString(R.string.retail_platform_menu_progress, dataInfo.shareDay)
        // ProgressBar clamps the value to its own range, so a count above the bar's max shows as a
        // full bar.
        view?.findViewById<ProgressBar>(R.id.progressLogin)!!.progress = dataInfo.enterDay
        view?.findViewById<ProgressBar>(R.id.progressOrder)!!.progress = dataInfo.transactionDay
        view?.findViewById<ProgressBar>(R.id.progressShare)!!.progress = dataInfo.shareDay
    }

}
