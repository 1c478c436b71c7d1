/*
 * Sends the add-present form as a POST and drives the view's loading state around it. addPresent
 * shows loading, builds the request from its six arguments, and hands it to the loader with a
 * listener. Both the success and the failure callback dismiss loading first, then either signal
 * success or show the server's message as a toast.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.community.integral.AddPresentContract.AddPresentPresenter
import com.mellaro.merchant.android.retail.community.integral.AddPresentContract.AddPresentView
import java.io.File
import java.lang.reflect.Type

class AddPresentPresenterImpl(dataLoader: MvpContracts.DataLoader?) : BasePresenter<AddPresentView>(dataLoader),
    AddPresentPresenter {

    override fun addPresent(
        presentName: String?,
        number: String?,
        descriptions: String?,
        score: String?,
        file: List<File?>?,
        disbursement: Int
    ) {
        view?.showLoading()
        // The request is built for POST with the FILE body type, with the file list as one of the
        // params; each nullable argument goes to param as given, so null values reach the builder
        // unchanged.
        val request = RequestFactory.getInstance(mContext).createRequest(
            RetailServer()
                .path("merchant/addIntegralPresent")
                .param("presentName", presentName)
                .param("number", number)
                .param("disbursement", disbursement)
                .param("descriptions", descriptions)
                .param("score", score)
                .param("file", file),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.FILE
        )

        loader.toLoadData(object: HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onAddPresentSuccess()
            }

            // The reply is parsed as HttpResponse<String?>, and onLoadDataSuccess ignores the
            // result itself.
            override fun getClassType(): Type {
                return StringResultTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)

    }

    /**
     * Left empty, so nothing here reacts to the update check.
     */
    override fun onUpdateCheckDone() {

    }

}
