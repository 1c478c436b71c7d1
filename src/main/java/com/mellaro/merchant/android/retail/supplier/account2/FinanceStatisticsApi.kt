/*
 * Fetches finance statistics from the supplier server and hands the parsed Statics to a caller's
 * callback. loadStatistics shows the view's loading indicator, builds a JSON request with the
 * optional date range and isEnd flag, and gives a listener to the HttpModel from getHttpModel,
 * which implementers may override. The listener dismisses the loading indicator on both outcomes,
 * then either invokes the callback or shows the failure message as a toast.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Statics
import java.lang.reflect.Type

interface FinanceStatisticsApi {
    fun getHttpModel() : HttpModel {
        return HttpModel(BaseApplication.context)
    }

    fun loadStatistics(view : MvpContracts.MvpView?, startTime: String? = null, endTime: String? = null, isEnd : Boolean? = null, callback: (Statics) -> Unit) {

        view?.showLoading()

        // The start date is sent from midnight, the end date up to the end of that day
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path("finance/statistics")
                .param("startTime", startTime?.let { "$it 00:00:00" })
                .param("endTime", endTime?.let { "$it 23:59:59" })
                .param("isEnd", isEnd)
        )
        val loader = object : HttpDataListener<Statics>() {
            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the full generic type
                // HttpResponse<Statics> at runtime despite erasure, so Gson can parse the wrapped
                // payload.
                return object : TypeToken<HttpResponse<Statics>>() {}.type
            }

            override fun onLoadDataSuccess(data: Statics) {
                view?.dismissLoading()
                callback?.invoke(data)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }

        getHttpModel().toLoadData(loader, request)
    }
}
