/*
 * Sends one JSON POST request built from HotelServer through the data loader in onUpdateCheckDone.
 * The loading indicator is shown before the request and dismissed in both the success and the
 * failure callback, so each outcome path must keep its dismissLoading call. A failure also shows
 * the returned message as a toast.
 */
package com.mellaro.merchant.android.template.kt

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HotelServer
import java.lang.reflect.Type

class HotelPresenterImpl(model: MvpContracts.DataLoader) : BasePresenter<HotelContract.HotelView>(model), HotelContract.HotelPresenter {
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(HotelServer().path(""), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        loader.toLoadData(object: HttpDataListener<String>(){
            // The type token tells the loader to parse the body as HttpResponse wrapping a
            // nullable String, matching the listener's String type.
            override fun getClassType(): Type = object: TypeToken<HttpResponse<String?>>(){}.type
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
            }

        }, request)

    }

}
