/*
 * Requests a shareable mini-program code from the merchant/appSharing endpoint and returns the
 * server's string result through callbacks, showing an optional loading indicator around the call.
 */
package com.mellaro.merchant.android.common.appupdate

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type
import java.net.URLEncoder

interface WxCodeProvider {

    val httpModel: HttpModel
        get() = HttpModel(BaseApplication.context)

    /**
     * view may be null for calls made without a UI. type defaults to "sj" and codeType to 0, and
     * both callbacks are optional.
     */
    fun createWxProgramCode(view: MvpContracts.MvpView?, page: String, scene: String,
        type: String? = "sj",
        codeType: Int? = 0,
        onFail: (() -> Unit)? = null,
        onSuccess: ((path: String) -> Unit)? = null) {
        view?.showLoading()
        // The scene value is URL-encoded before being added as a query parameter, while page and
        // type are passed as given.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(RetailServer(HttpMethod.GET).path("merchant/appSharing")
                .param("page", page).param("codeType", codeType).param("scene", URLEncoder.encode(scene))
                .param("type", type), HttpMethod.GET)
        httpModel.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            // On failure the server message is shown as a toast before onFail runs, so callers
            // need not report the error themselves.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
                onFail?.invoke()
            }

            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                onSuccess?.invoke(data)
            }
        }, request)
    }
}
