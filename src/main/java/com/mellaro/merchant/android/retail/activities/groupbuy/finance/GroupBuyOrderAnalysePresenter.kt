/*
 * Loads a paged list of group-buy orders for one activity, filtered by order status and a date
 * range, and can also fetch that activity's finance summary. Each time createRequest builds a page
 * request, it reads pageCurr and pageSize along with the filter fields. getDataType parses the
 * reply as a page of GroupBuyOrder. observeFinanceData sends the same summary request as the
 * finance list presenter and shows failures as a toast.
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
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import java.lang.reflect.Type

class GroupBuyOrderAnalysePresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    // order status: 0 awaiting payment, 1 awaiting shipment, 2 awaiting receipt, 3 cancelled,
    // 4 completed, 7 awaiting acceptance, 8 rejected
    var orderType: Int? = null,
    var startDate: String?,
    var endDate: String?
) : PagingPresenter<GroupBuyFinanceOrderC.View, PageBeanObj<GroupBuyOrder>>(model),
    GroupBuyFinanceOrderC.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(RetailServer().path("activity/groupBooking/orderDataAnalyseList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("orderType", orderType)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("activityId", activityId)
            )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<GroupBuyOrder>>>() {}.type
    }

    /**
     * Only activityId goes into this request, so neither orderType nor the date range changes the
     * summary.
     */
    override fun observeFinanceData(callback: (GroupBuyFinanceData) -> Unit) {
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

            // On failure, loading is dismissed and the server message is shown, while the callback
            // runs only on success.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
