/*
 * Backs the same-city rebate order list. The paging base calls createRequest for each page and
 * parses the replies with getDataType. confirmDelivery sends a one-off request through the same
 * loader to another recommendRebate endpoint and reports its progress and errors through the
 * attached view.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.city

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import java.lang.reflect.Type

class RebateCityOrderListPresenter(model: MvpContracts.DataLoader, var activityId: Long?, var orderState: Int) : PagingPresenter<RebateCityOrderListC.View, PageBean<RebateOrder>>(model), RebateCityOrderListC.Presenter {

    override fun confirmDelivery(
        expressName: String?,
        expressNume: String?,
        orderNum: String?,
        callback: () -> Unit
    ) {
        // Both listener branches dismiss this indicator, so it is hidden again whether the request
        // succeeds or fails.
        view?.showLoading()
        val req = RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("activity/recommendRebate/confirmDelivery")
                    .param("orderNumber", orderNum)
                    .param("expressCompany", expressName)
                    .param("expressNo", expressNume)
                    .param("state", 2)
            )
        // state is fixed at 2 for every confirmation, and the reply body is read as a plain String
        // that nothing uses.
        loader.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                // The callback runs only on success, so a failed confirmation leaves the row in
                // place and just shows the server message.
                callback.invoke()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, req)
    }

    override fun getDataType(): Type {
        // Gson type token that parses each page reply as HttpResponse wrapping PageBean of
        // RebateOrder.
        return object : TypeToken<HttpResponse<PageBean<RebateOrder>>>(){}.type
    }

    override fun createRequest(): RepoRequest {
        val factory = RequestFactory.getInstance(mContext)
        val server = RetailServer()
            .path("activity/recommendRebate/orderList")
            .param("pageCurr", pageCurr)
            .param("pageSize", pageSize)
            .param("orderType", 2)

        // An activityId of null or 0 is passed as null, so both cases build the same request.
        // pageCurr and pageSize come from the paging base, and orderType is always 2.
        return factory.build(
            server.param("activityId", if (activityId == null || activityId == 0L) null else activityId)
                .param("orderState", orderState)
        )
    }
}
