/*
 * Loads paged express-delivery seckill orders and submits a delivery confirmation for one order.
 * createRequest builds each page query from the inherited pageCurr and pageSize plus the
 * activityId and orderState given at construction, and getDataType tells the paging base how to
 * parse the page. sendExpress is a separate one-shot call that shows a loading state and reports
 * the result back through the view or the caller's callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.express

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import java.lang.reflect.Type

/**
 * activityId and orderState are vars, so changing them affects the next page request that
 * createRequest builds.
 */
class SeckillExpressOrderPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int
) : PagingPresenter<SeckillExpressOrderListC.View, PageBean<SeckillOrder>>(model),
    SeckillExpressOrderListC.Presenter {
    /**
     * Sends state 2 with the express company and number for one order. Each argument may be null
     * and is passed to param as it is.
     */
    override fun sendExpress(
        expressCompany: String?,
        expressNo: String?,
        orderNumber: String?,
        callback: () -> Unit
    ) {
        // Shown before the request is built; both the success and failure paths below dismiss it,
        // so it never stays on screen after a reply.
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("activity/secondsKill/confirmDelivery")
                .param("orderNumber", orderNumber)
                .param("expressCompany", expressCompany)
                .param("expressNo", expressNo)
                .param("state", 2)
        )

        // The reply body is read as a plain String and ignored, so success alone decides whether
        // the callback runs.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                // The TypeToken keeps the generic HttpResponse<String> type at runtime so the
                // listener can parse the reply.
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                // The callback runs only on success, after the loading state is gone, so the
                // caller can refresh without the overlay still showing.
                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                // On failure the server message is shown and the callback is skipped.
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Called by the paging base for each page. orderType is fixed at 1.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("activity/secondsKill/orderList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("orderType", 1)
                    // an id of 0 means no activity filter
                    .param("activityId", activityId.takeIf { it != 0L })
                    .param("orderState", orderState)
            )
    }

    override fun getDataType(): Type {
        // Must match the PageBean<SeckillOrder> type argument of PagingPresenter, or the pages
        // cannot be parsed.
        return object : TypeToken<HttpResponse<PageBean<SeckillOrder>>>() {}.type
    }
}
