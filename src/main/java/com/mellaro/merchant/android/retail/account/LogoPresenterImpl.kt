/*
 * Uploads a merchant logo. uploadLogo builds a POST request with a file body to
 * userRegister/setMerchantInfo, carrying the file and type 5, and hands it to the loader. The
 * listener parses the reply as an HttpResponse of String and then tells the LogoView either
 * onUploadSuccess with the same file or a toast with the failure message.
 */
package com.mellaro.merchant.android.retail.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

class LogoPresenterImpl(loader: MvpContracts.DataLoader?) : BasePresenter<LogoUploadContract.LogoView>(loader),
    LogoUploadContract.LogoPresenter {

    override fun uploadLogo(file: File?) {
        // A null file returns at once, with no request and no view callback.
        file ?: return
        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer().path("userRegister/setMerchantInfo")
                    .param("file", file)
                    .param("type", 5),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                // The view gets back the File it passed in, not anything read from the response
                // body.
                view?.onUploadSuccess(file)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {}

}
