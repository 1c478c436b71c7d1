/*
 * Loads seckill finance data for one activity through two requests. The paged list request is
 * described by createRequest and getDataType for the PagingPresenter base, and loadFinanceData
 * makes a one-off summary request. Both read the mutable activityId, and the list also reads
 * startDate and endDate. Changing these fields before the next load changes what is requested.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceData
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceDataItem
import java.lang.reflect.Type

class SeckillFinanceP(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var startDate: String?,
    var endDate: String?,
) :
    PagingPresenter<SeckillFinanceContract.View2, PageBeanObj<SeckillFinanceDataItem>>(model),
    SeckillFinanceContract.Presenter {
    /**
     * Page position comes from the base's pageCurr and pageSize. The date range and activityId are
     * read from the fields each time this runs, so every build reflects their current values.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("activity/secondsKill/financeDataAnalyseList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("activityId", activityId)
        )
    }

    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the nested generic arguments, which plain class
        // literals would lose to erasure. The page payload inside the response is declared
        // nullable.
        return object : TypeToken<HttpResponse<PageBeanObj<SeckillFinanceDataItem>?>>() {}.type
    }

    /**
     * Only activityId is sent here, not the date range. The callback fires only on success; on
     * failure the server message is shown as a toast instead and the caller receives nothing.
     */
    override fun loadFinanceData(callback: (SeckillFinanceData) -> Unit) {
        // Both listener outcomes, success and failure, dismiss the loading indicator shown here.
        view?.showLoading()
        RequestFactory.getInstance(context).build(
            RetailServer().path("activity/secondsKill/financeDataAnalyse")
                .param("activityId", activityId)
        ).let {
            // The request built above reaches the loader as it, passed after the listener.
            loader.toLoadData(object : HttpDataListener<SeckillFinanceData>() {
                override fun onLoadDataSuccess(data: SeckillFinanceData) {
                    view?.dismissLoading()
                    callback(data)
                }

                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<SeckillFinanceData>>() {}.type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }

            }, it)
        }
    }
}
