/*
 * Pages through supplier orders and submits shipment details for one order. createRequest builds
 * each page's JSON request from the paging counters and the filter fields held by the presenter,
 * and getDataType tells the paging base to parse each reply as a response wrapping a page of
 * Order. sendExpress works apart from paging: it shows a loading state and posts the order number
 * with the express company and number. On success it runs the caller's callback; on failure it
 * shows the server's message instead.
 */
package com.mellaro.merchant.android.retail.supplier.order

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Order
import java.lang.reflect.Type

class OrderListPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int,
    var sendOrderNo: String? = null,
) : PagingPresenter<OrderListC.View, PageBeanObj<Order>>(model), OrderListC.Presenter {

    /**
     * The presenter's fields are read when this is called, so a change to orderState, activityId
     * or sendOrderNo applies to the next request built; orderType is always 1.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .buildJson(
                SupplierServer()
                    .path("order/list")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("orderType", 1)
                    .param("sendOrderNo", sendOrderNo)
                    // an id of 0 means no activity filter
                    .param("activityId", if (activityId != null && activityId != 0L) activityId else null)
                    .param("orderState", orderState)
            )
    }

    override fun getDataType(): Type {
        // The anonymous subclass keeps the full generic type at runtime, so Gson gets the nested
        // page type rather than an erased one.
        return object : TypeToken<HttpResponse<PageBeanObj<Order>>>() {}.type
    }

    /**
     * The loading state is dismissed on both paths, and callback runs only when the server reports
     * success.
     */
    override fun sendExpress(
        expressCompany: String?,
        expressNo: String?,
        orderNumber: String?,
        callback: () -> Unit,
    ) {
        view?.showLoading()
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        },
                RequestFactory.getInstance(mContext)
                        .buildJson(
                                SupplierServer()
                                        .path("order/shipments")
                                        .param("orderNumber", orderNumber)
                                        .param("expressCompany", expressCompany)
                                        .param("expressNo", expressNo)
                        )
        )
    }
}
