/*
 * Loads the paged list of city orders for one fixed state and sends the take, ship and reject
 * actions for a single order. Paging requests are built by createRequest and parsed by the type
 * from getDataType. The action methods share one shape: show loading, send the request through the
 * loader, then dismiss loading. After that they either pass the row position back to the view or
 * toast the server message.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.CityOrder
import java.lang.reflect.Type

/**
 * The state is fixed when the presenter is built, so each instance only ever queries one order
 * state.
 */
class CityOrderPresenter(loader: MvpContracts.DataLoader?, private val state: Int) :
    PagingPresenter<CityOrderListC.View, PageBean<CityOrder>>(loader),
    CityOrderListC.Presenter {

    /**
     * Reads pageCurr and pageSize each time it is called, so every request carries the page the
     * paging base class is on at that moment.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("order/queryCityOrderList")
                    .param("state", state)
                    .param("orderType", 2)
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize))
    }

    /**
     * The anonymous TypeToken subclass keeps the HttpResponse<PageBean<CityOrder>> generic
     * arguments at runtime, so Gson can parse the nested page of orders.
     */
    override fun getDataType(): Type {
        return PageBeanTypeToken().type
    }

    /**
     * The parentPosition and childCount values are not used in the request; they are only handed
     * back to the view on success so it can update the right row.
     */
    override fun take(orderId: Long?, parentPosition: Int, childCount: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("order/delivery/take")
                .param("id", orderId))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String) {
                view?.dismissLoading()
                // Only the affected row, by parentPosition and childCount, is refreshed instead of
                // reloading the whole page.
                view?.onOrderOptSuc(parentPosition, childCount)
            }

            override fun getClassType(): Type {
                return TakeResultTypeToken().type
            }

            // Only the server message is shown; the error code is ignored, and the order row is
            // left as it was.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Besides the order id, this sends the tracking number and carrier chosen by the user; null
     * values are passed to param unchanged.
     */
    override fun ship(orderId: Long?, expressCompany: String?, expressNo: String?, parentPosition: Int, childCount: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("order/delivery/shipments")
                .param("id", orderId)
                .param("expressNo", expressNo)
                .param("expressCompany", expressCompany))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String) {
                view?.dismissLoading()
                view?.onOrderOptSuc(parentPosition, childCount)
            }

            // Like take and reject, the body is parsed only as a String and then discarded;
            // success alone drives the view update.
            override fun getClassType(): Type {
                return ShipmentResultTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * The reject reason goes to the server as entered, and the success path matches take and ship.
     */
    override fun reject(orderId: Long?, rejectReason: String?, parentPosition: Int, childCount: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("order/delivery/reject")
                .param("id", orderId)
                .param("rejectReason", rejectReason))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String) {
                view?.dismissLoading()
                view?.onOrderOptSuc(parentPosition, childCount)
            }

            override fun getClassType(): Type {
                return RejectResultTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
