/*
 * Fetches a rebate activity's finance data with two kinds of requests, both keyed by the same
 * activityId. loadFinanceData makes one summary request and passes the result to a callback.
 * createRequest and getDataType give the paging base class the request and reply type for each
 * list page, with pageCurr and pageSize taken from that base.
 */
package com.mellaro.merchant.android.retail.activities.rebate.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateFinanceData
import com.mellaro.merchant.android.retail.bean.rebate.RebateFinanceDataItem
import java.lang.reflect.Type

class RebateFinancePresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
) : PagingPresenter<RebateFinanceContract.View, PageBeanObj<RebateFinanceDataItem>>(model), RebateFinanceContract.Presenter {

    override fun loadFinanceData(callback: (RebateFinanceData) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/recommendRebate/financeDataAnalyse")
                .param("activityId", activityId)
        )
        loader.toLoadData(object : HttpDataListener<RebateFinanceData>() {
            override fun onLoadDataSuccess(data: RebateFinanceData) {
                view?.dismissLoading()
                // Loading is dismissed before the callback, so the view updates its totals after
                // the indicator is hidden.
                callback.invoke(data)
            }

            override fun getClassType(): Type {
                // An anonymous TypeToken subclass keeps the generic argument, which a plain class
                // literal would lose.
                return object : TypeToken<HttpResponse<RebateFinanceData?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Each call builds a new request from the current pageCurr and pageSize, so the paging base
     * can ask for any page.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/recommendRebate/financeDataAnalyseList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("activityId", activityId)
        )
    }

    override fun getDataType(): Type {
        // List items are typed nullable, so the parsed page may hold null entries.
        return object : TypeToken<HttpResponse<PageBeanObj<RebateFinanceDataItem?>?>?>() {}.type
    }
}
