/*
 * Sends refund decisions for a citywide express order and fetches that order's refund details,
 * reporting both results to the view. Each call shows a loading indicator before the request and
 * dismisses it on success and on failure. A success hands the result to the view, and a failure
 * shows the message as a toast. The order to fetch is fixed by the uniqueId given at construction.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter
import java.lang.reflect.Type

class ExpressRefundPresenter(var model: HttpModel, private val uniqueId: String?) :
    BasePresenter<ExpressRefundContract.View2>(model), ExpressRefundContract.Presenter {


    /**
     * The reply body is never read; a success only signals onRefundStateUpdated so the view can
     * react to the new state.
     */
    override fun updateRefundState(refundState: Int?, rejectReason: String?, id: Long?, orderType: Int?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/citywideSingleItemRefund")
                .param("refundState", refundState).param("rejectReason", rejectReason)
                .param("id", id).param("orderType", orderType)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                view?.onRefundStateUpdated()
            }

            // Supplies the parse type for the loader; the anonymous TypeToken subclass keeps the
            // generic String argument.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Takes no id and reloads details for the uniqueId captured at construction, so one presenter
     * instance always refers to the same order.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/queryCityOrderDetails").param("uniqueId", uniqueId),

            )
        loader.toLoadData(object : HttpDataListener<ExpressAfter>() {
            override fun onLoadDataSuccess(after: ExpressAfter) {
                view?.dismissLoading()
                view?.showRefundDetail(after)

            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<ExpressAfter>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
