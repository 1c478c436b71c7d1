/*
 * Loads and saves a supplier qualification certificate over HTTP. Both calls follow the same path:
 * show the view's loading state, build a POST request with a JSON body that holds one "json"
 * parameter, and hand it to the loader with a listener. The listener then dismisses loading and
 * either runs the caller's callback or toasts the server message. The view is reached with safe
 * calls, so when no view is attached the loading and toast steps are skipped, but the success
 * callback still runs.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig
import java.lang.reflect.Type

class QualificationPresenter(model: MvpContracts.DataLoader) : BasePresenter<QualificationC.View>(model), QualificationC.Presenter {

    override fun onUpdateCheckDone() {
    }

    override fun saveCertificate(certificateConfig: CertificateConfig.ConfigCondition, callback: () -> Unit) {
        view?.showLoading()
        // The whole certificate is turned into a JSON string with the shared Gson instance and
        // sent as the value of the "json" parameter.
        val request = RequestFactory.getInstance(context)
                .createRequest(SupplierServer()
                        .path("supplier/qualification/saveOrEdit")
                        .param("json", GsonProvider.getGson().toJson(certificateConfig)), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                // The response data is read as a nullable string. Its content is ignored, and
                // success only triggers the callback.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback()
            }

            // On failure the callback is not run, so the caller gets no signal beyond the toast,
            // and the error code is not used.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun loadCertificateDetail(json: String?, callback: (CertificateConfig.ConfigCondition?) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
                .createRequest(SupplierServer()
                        .path("supplier/qualification/detail")
                        .param("json", json), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        loader.toLoadData(object : HttpDataListener<CertificateConfig.ConfigCondition>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<CertificateConfig.ConfigCondition>>() {}.type
            }

            override fun onLoadDataSuccess(data: CertificateConfig.ConfigCondition) {
                view?.dismissLoading()
                callback(data)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
