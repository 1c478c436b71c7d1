/*
 * Loads group-buy finance data for one activity in two ways: a paged list of finance items and a
 * one-off summary. createRequest builds each page request from pageCurr and pageSize plus the
 * activityId, startDate and endDate fields. getDataType parses each reply as a page of
 * GroupBuyFinanceDataItem. observeFinanceData sends a separate summary request through the same
 * loader and passes the result to its callback.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceData
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceDataItem
import java.lang.reflect.Type

/**
 * The filter fields are vars and are read only when a request is built, so a change applies to the
 * next request and not to one already sent.
 */
class GroupBuyFinanceListPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var startDate: String?,
    var endDate: String?
) : PagingPresenter<GroupBuyFinanceItemContract.View2, PageBeanObj<GroupBuyFinanceDataItem>>(model),
    GroupBuyFinanceItemContract.Presenter {

    override fun observeFinanceData(callback: (GroupBuyFinanceData) -> Unit) {
        // Loading is shown before the request and dismissed on both success and failure, so the
        // indicator is not left on.
        view?.showLoading()
        val factory = RequestFactory.getInstance(mContext)
        val request = factory.build(
            RetailServer().path("activity/groupBooking/financeDataAnalyse")
                .param("activityId", activityId)
        )
        loader.toLoadData(object : HttpDataListener<GroupBuyFinanceData>() {
            override fun onLoadDataSuccess(data: GroupBuyFinanceData) {
                view?.dismissLoading()
                callback.invoke(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GroupBuyFinanceData>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(RetailServer().path("activity/groupBooking/financeDataAnalyseList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("activityId", activityId)
            )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<GroupBuyFinanceDataItem>>>() {}.type
    }
}
