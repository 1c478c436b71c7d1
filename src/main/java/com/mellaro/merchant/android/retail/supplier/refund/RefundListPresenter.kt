/*
 * Presenter for the paged refund list. It extends PagingPresenter and overrides createRequest and
 * getDataType. createRequest builds a JSON request to order/refund/list with the current page,
 * page size, refund status and order id. getDataType has the response parsed as
 * HttpResponse<PageBeanObj<Refund>>.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Refund
import java.lang.reflect.Type

class RefundListPresenter(
        model: MvpContracts.DataLoader,
        orderId: Long?,
        refundStatus: Int)
    : PagingPresenter<RefundListContract.View2, PageBeanObj<Refund>>(model),
        RefundListContract.Presenter {
    /**
     * Both filters are mutable and createRequest reads them on every call, so changing them
     * applies to the next request built. orderId is sent under the key activityId.
     */
    var orderId = orderId
    var refundStatus = refundStatus

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(
                SupplierServer()
                        .path("order/refund/list")
                        .param("pageCurr",pageCurr)
                        .param("pageSize",pageSize)
                        .param("refundStatus",refundStatus)
                        .param("activityId", orderId))
    }

    override fun getDataType(): Type {
        return ListTypeToken().type
    }
}
