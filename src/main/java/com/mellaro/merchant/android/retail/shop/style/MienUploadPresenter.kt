/*
 * Uploads a list of image files as a file POST and tells the view when the upload is done.
 * uploadMienFiles shows loading, builds a FILE-body request and passes it to loader.toLoadData.
 * The listener parses the reply as HttpResponse<String> and does not use its text. It then calls
 * onMienUploaded on success or shows the failure message as a toast, in each case only if the view
 * is still attached.
 */
package com.mellaro.merchant.android.retail.shop.style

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

class MienUploadPresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<MienUploadContract.MienUploadView>(dataLoader),
    MienUploadContract.MienUploadPresenterApi {

    /**
     * TypeToken subclass that keeps the generic envelope type for Gson at runtime.
     */
    class MienResponseType : TypeToken<HttpResponse<String>>()

    override fun uploadMienFiles(list: List<File>?) {
        /**
         * view!! throws if no view is attached when the upload starts, so a view must be attached
         * before this is called.
         */
        view!!.showLoading()

        val request: RepoRequest? =
            RequestFactory.getInstance(context).createRequest(
                RetailServer()
                    .path("userRegister/addMerchantMien")
                    .param("files", list),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            public override fun onLoadDataSuccess(msg: String) {
                // Returns early when the view has detached before the reply arrives, leaving the
                // view untouched.
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.onMienUploaded()
            }

            public override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }

                view!!.dismissLoading()
                // The failure message from the loader is shown directly as a toast.
                view!!.showToast(msg)
            }

            override fun getClassType(): Type {
                return MienResponseType().type
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
    }
}
