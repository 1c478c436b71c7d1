/*
 * Sends one POST request with a JSON body to the HotelServer endpoint when onUpdateCheckDone is
 * called. The view shows a loading state before the request goes to the loader. The listener
 * clears that state on either outcome, and on failure it also shows the error message as a toast.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HotelServer
import java.lang.reflect.Type

internal class CollegeHotelPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<CollegeContract.CollegeItemView?>(model),
    CollegeContract.CollegeItemPresenter {
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request =
            RequestFactory.getInstance(context)
                .createRequest(HotelServer().path(""), HttpMethod.POST, RepoRequest.BodyType.JSON)
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(t: String?) {
                this@CollegeHotelPresenter.view?.dismissLoading()
            }

            override fun getClassType(): Type {
                // The response is parsed as an HttpResponse holding a nullable String; the
                // TypeToken subclass keeps that generic type at runtime.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                this@CollegeHotelPresenter.view?.dismissLoading()
                this@CollegeHotelPresenter.view?.showToast(msg)
            }
        }, request)
    }
}
