/*
 * Loads pages of self-pick orders and runs two order actions against the retail server.
 * createRequest builds each page request from the fixed state and the current pageCurr and
 * pageSize. getDataType tells the parser to read the reply as a page of SelfPickOrder.
 * reserveOrder and verifyOrder each show loading and send one request through the loader. On reply
 * they hide loading and either pass the row position to onOrderOptSuc or toast the server message.
 */
package com.mellaro.merchant.android.retail.order.selfpickorder

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.SelfPickOrder

import java.lang.reflect.Type

class SelfPickOrderListPresenterImpl(loader: MvpContracts.DataLoader?, private val state: Int): PagingPresenter<SelfPickOrderListContract.SelfPickOrderListView, PageBean<SelfPickOrder>>(loader), SelfPickOrderListContract.SelfPickOrderListPresenter {
    override fun createRequest(): RepoRequest {
        // pageCurr and pageSize are read each time the request is built, so every page request
        // uses the current paging values.
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/queryCityOrderList")
                .param("state", state)
                .param("orderType", 3)
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the generic type that erasure would otherwise
        // drop, so the parser can build PageBean<SelfPickOrder>.
        return object : TypeToken<HttpResponse<PageBean<SelfPickOrder>>?>() {}.type
    }

    override fun reserveOrder(orderState: Int?, orderType: Int?, uniqueId: String?, position: Int) {
        // Every view?. call does nothing while view is null, so a reply that arrives then leaves
        // the screen untouched.
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/operationReserveOrder")
                .param("uniqueId", uniqueId)
                .param("orderState", orderState)
                .param("orderType", orderType)
        )
        loader.toLoadData(object:HttpDataListener<String>(){
            // The reply body is not used; only success matters, and position is passed back
            // unchanged.
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                view?.onOrderOptSuc(position)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Follows the same flow as reserveOrder, but posts the verification string together with
     * uniqueId.
     */
    override fun verifyOrder(verification: String?, uniqueId: String?, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/operationVerification")
                .param("uniqueId", uniqueId)
                .param("verification", verification)
        )
        loader.toLoadData(object:HttpDataListener<String>(){
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                view?.onOrderOptSuc(position)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
