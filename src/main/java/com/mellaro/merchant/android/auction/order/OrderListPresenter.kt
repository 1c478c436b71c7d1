/*
 * Drives a paged auction order list filtered by a status, plus four per-order actions: refusing,
 * approving or rejecting a refund, and shipping. Each action shows a loading indicator and posts a
 * JSON request with the order number and current merchant id through the inherited loader. On
 * success the view gets a callback built from the values the caller passed in, not from the reply.
 * On failure loading is dismissed and the server message is shown as a toast. createRequest and
 * getDataType serve the list paging.
 */
package com.mellaro.merchant.android.auction.order

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionOrder
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

/**
 * status is the list filter sent by createRequest; because it is a var, changing it alters which
 * orders the next page load asks for. Each action method has its own status parameter that shadows
 * this property.
 */
class OrderListPresenter(model: MvpContracts.DataLoader, var status: Int) :
    PagingPresenter<OrderListContract.View2, PageBeanObj<AuctionOrder>>(model), OrderListContract.Presenter {

    override fun refuseRefund(
        orderNo: String,
        status: Int,
        refuseReason: String,
        refundStatus: Int,
        position: Int
    ) {
        // showLoading and the later callbacks use safe calls, so nothing is shown if no view is
        // attached.
        view?.showLoading()
        // This uses the same endpoint as approveRefund and rejectRefund; only this call also sends
        // refuseReason.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("order/editRefundOrderStatus")
                .param("orderNo", orderNo)
                .param("refuseReason", refuseReason)
                .param("refundStatus", refundStatus)
                .param("status", status)
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        // The reply body is read as a plain string and ignored. The success callback echoes
        // orderNo, status and position so the view can update that row without refetching.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(balance: String) {
                view?.dismissLoading()
                view?.onRefuseSuccess(orderNo, status, position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // Loading is dismissed on both paths so the indicator does not stay up after a
                // failure.
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Sends the carrier name and tracking number to order/editOrderStatus together with the new
     * status.
     */
    override fun shipOrder(orderNo: String, status: Int, mailName: String, mailOrderNo: String, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("order/editOrderStatus")
                .param("orderNo", orderNo)
                .param("mailName", mailName)
                .param("mailOrderNo", mailOrderNo)
                .param("status", status)
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(mail: String) {
                view?.dismissLoading()
                view?.onShipSuccess(orderNo, status, mailName, mailOrderNo, position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Sends the same parameters to the same path as rejectRefund, and the two differ only in which
     * view callback fires. The outcome the server applies therefore depends on the status and
     * refundStatus the caller passes.
     */
    override fun approveRefund(orderNo: String, status: Int, refundStatus: Int, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("order/editRefundOrderStatus")
                .param("orderNo", orderNo)
                .param("status", status)
                .param("refundStatus", refundStatus)
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(balance: String) {
                view?.dismissLoading()
                view?.onApproveSuccess(refundStatus, position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Mirrors approveRefund but reports through onRejectSuccess.
     */
    override fun rejectRefund(orderNo: String, status: Int, refundStatus: Int, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("order/editRefundOrderStatus")
                .param("orderNo", orderNo)
                .param("refundStatus", refundStatus)
                .param("status", status)
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(balance: String) {
                view?.dismissLoading()
                view?.onRejectSuccess(refundStatus, position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Unlike in the action methods, status here is the class property. Each page request therefore
     * carries the filter set at construction or assigned later.
     */
    override fun createRequest(): RepoRequest {
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("order/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("status", status)
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        return request
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass preserves the nested generic type so the page of
        // AuctionOrder items can be parsed.
        return object : TypeToken<HttpResponse<PageBeanObj<AuctionOrder>>>() {}.type
    }
}
