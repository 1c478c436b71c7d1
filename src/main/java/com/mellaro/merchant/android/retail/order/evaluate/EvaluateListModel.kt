/*
 * Builds the paged request for order comments and tells the paging base class how to parse the
 * reply. PagingPresenter supplies pageSize, pageCurr and mContext, calls createRequest and
 * getDataType, and gets the result as a PageBean of Evaluate items.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.Evaluate
import java.lang.reflect.Type

class EvaluateListModel(dataLoader: MvpContracts.DataLoader?, private val orderId: Long) :
    PagingPresenter<EvaluateListContract.ListView, PageBean<Evaluate>>(dataLoader),
    EvaluateListContract.ListPresenter {

    override fun createRequest(): RepoRequest {
        val server = RetailServer()
            .path("order/orderCommentList")
            .param("pageSize", pageSize)
            .param("pageCurr", pageCurr)
        // An orderId of 0 adds no orderId parameter, so the list is not narrowed to one order.
        if (orderId != 0L) {
            server.param("orderId", orderId)
        }
        return RequestFactory.getInstance(mContext).build(server)
    }

    /**
     * The anonymous TypeToken keeps the nested generic type, so Gson can parse the wrapped page.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBean<Evaluate?>?>?>() {}.type

}
