/*
 * Turns a chosen month into a first-day to last-day date range and requests the commission detail
 * for it. The view is shown a loading state, then either the DistData or a toast, and only if it
 * is still attached when the reply arrives. The Calendar passed in is changed in place, so callers
 * should not reuse it expecting the original date.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistData
import java.lang.reflect.Type
import java.util.Calendar

class CommissionPresenterImpl(loader: MvpContracts.DataLoader?) :
    BasePresenter<CommissionContract.CommissionView>(loader), CommissionContract.CommissionPresenter {

    override fun loadCommissionByMonth(calendar: Calendar?) {
        // A null calendar throws here; resetting to day 1 makes the range start at the month's
        // first day whatever day was passed.
        calendar!![Calendar.DAY_OF_MONTH] = 1
        val beginTime = DateUtils.formatDateOnly(calendar.time)
        // Adding one month and then subtracting one day gives the month's last day, whatever its
        // length: 17 Feb 2024 becomes 1 Feb, then 1 Mar, then 29 Feb.
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val endTime = DateUtils.formatDateOnly(calendar.time)
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("distribution/commissionDetail")
                .param("beginTime", beginTime)
                .param("endTime", endTime)
        )
        loader.toLoadData(object : HttpDataListener<DistData>() {
            override fun onLoadDataSuccess(info: DistData) {
                // The reply can arrive after the screen is gone, so the view is touched only while
                // attached.
                if (isViewAttached) {
                    view?.dismissLoading()
                    view?.showCommission(info)
                }
            }

            override fun getClassType(): Type {
                return CommissionDataTypeToken().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                if (isViewAttached) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            }
        }, request)
    }

    /**
     * Left empty, so nothing is loaded for this presenter when the update check finishes.
     */
    override fun onUpdateCheckDone() {

    }

}
