/*
 * Fetches one freight template's detail and saves an edited template, both as JSON POST requests
 * to the supplier server run through the shared loader. Each call shows the view's loading state
 * first and clears it on either outcome. The caller's callback runs only on success, and a failure
 * shows the server message as a toast.
 */
package com.mellaro.merchant.android.retail.supplier.freight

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
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import java.lang.reflect.Type

class FreightEditPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<FreightEditContract.FreightEditView>(model), FreightEditContract.FreightEditPresenter {

    /**
     * The nullable id is put under the json parameter unchanged.
     */
    override fun loadFreightDetail(id: String?, callback: (Freight) -> Unit) {
        view?.showLoading()
        val repoRequest = RequestFactory.getInstance(mContext)
            .createRequest(
                SupplierServer()
                    .path("supplier/freightTemplate/detail")
                    .param("json", id),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<Freight>() {
            override fun onLoadDataSuccess(data: Freight) {
                view?.dismissLoading()
                callback(data)
            }

            // The full generic response type lets Gson hand back data already parsed as a Freight.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<Freight>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, repoRequest)
    }

    /**
     * The whole Freight is serialized with the shared Gson instance and sent as one string under
     * the json parameter.
     */
    override fun saveFreight(freight: Freight, callback: () -> Unit) {
        view?.showLoading()
        val repoRequest = RequestFactory.getInstance(mContext)
            .createRequest(
                SupplierServer()
                    .path("supplier/freightTemplate/saveOrEdit")
                    .param("json", GsonProvider.getGson().toJson(freight)),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The response body is ignored; callback only signals that the save finished.
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, repoRequest)
    }

    /**
     * Left empty, so nothing happens here when the update check completes.
     */
    override fun onUpdateCheckDone() {}
}
