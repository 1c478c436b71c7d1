/*
 * Supplies the statistics screen's data. createRequest builds a paged JSON request to
 * finance/serial/list from the page counters and from the range and filter fields the activity
 * sets, and getDataType tells the paging base how to parse the reply. reload first asks
 * FinanceStatisticsApi for the summary totals, then restarts paging.
 */
package com.mellaro.merchant.android.retail.supplier.statics

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.account2.FinanceStatisticsApi
import com.mellaro.merchant.android.retail.supplier.bean.Banking
import com.mellaro.merchant.android.retail.supplier.statics.StaticsListContract.View2
import java.lang.reflect.Type

class StaticsListPresenter(
    model: MvpContracts.DataLoader,
    var startTime: String? = null,
    var endTime: String? = null,
    var isEnd: Boolean? = null,
    var isRefund: Boolean? = null
) : StaticsListContract.Presenter,
    PagingPresenter<View2, PageBeanObj<Banking>>(model), FinanceStatisticsApi{

    override fun getHttpModel(): HttpModel {
        // The explicit super<FinanceStatisticsApi> picks that interface's implementation for this
        // override.
        return super<FinanceStatisticsApi>.getHttpModel()
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .buildJson(
                SupplierServer().path("finance/serial/list")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("startTime", startTime?.let { "$it 00:00:00"})
                    .param("endTime", endTime?.let { "$it 23:59:59" })
                    .param("isEnd", isEnd)
                    .param("isRefund", isRefund)

            )
    }

    override fun getDataType(): Type {
        // A TypeToken subclass keeps the full generic type, which plain class literals lose to
        // erasure.
        return PageResponseType().type
    }

    override fun reload() {
        // Statistics are requested with the current range and isEnd before the list reloads. The
        // safe call skips the callback when no view is attached.
        this.loadStatistics(view, startTime, endTime, isEnd) {
            view?.showStatics(it)
        }
        super.reload()
    }

    private class PageResponseType :
        TypeToken<HttpResponse<PageBeanObj<Banking>>>()
}
