/*
 * Presenter that builds the paged order-list request and a separate summary request. createRequest
 * reads the mutable fields on every call, so the activity changes filters by assigning them and
 * then reloading. loadFinanceData runs its own request through the shared loader and reports back
 * through the callback, with loading shown until the request succeeds or fails.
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
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import java.lang.reflect.Type

class SeckillFinanceOrderP(
    model: MvpContracts.DataLoader, var activityId: Long?, var orderType: Int? = null, var date: String?,
    var endDate: String?
) : PagingPresenter<SeckillFinanceOrderC.View, PageBeanObj<SeckillOrder>>(model),
    SeckillFinanceOrderC.Presenter {
    /**
     * pageCurr and pageSize come from PagingPresenter, so each page uses the current orderType,
     * dates and activityId.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/secondsKill/orderDataAnalyseList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    // 1 = logistics, 2 = same city, 3 = pre-order
                    .param("orderType", orderType)
                    .param("startDate", date)
                    .param("endDate", endDate)
                    .param("activityId", activityId)
            )
    }

    /**
     * This Gson token tells the loader to parse the response as a wrapped page of SeckillOrder.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBeanObj<SeckillOrder>>>() {}.type

    /**
     * The summary query sends only activityId, so the order-type and date filters do not affect
     * the header totals.
     */
    override fun loadFinanceData(callback: (data: SeckillFinanceData) -> Unit) {
        this.view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/secondsKill/financeDataAnalyse")
                    .param("activityId", activityId)
            )
        loader.toLoadData(object : HttpDataListener<SeckillFinanceData>() {
            override fun onLoadDataSuccess(data: SeckillFinanceData) {
                view?.dismissLoading()
                callback(data)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<SeckillFinanceData>>() {}.type

            // On failure the callback is never invoked, so the header keeps whatever it showed
            // before; the message is only toasted.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
