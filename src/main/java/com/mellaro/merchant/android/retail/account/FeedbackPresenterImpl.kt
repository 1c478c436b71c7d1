/*
 * Sends user feedback to the merchant server and reports the outcome to the attached view.
 * submitFeedback shows a loading state, builds a POST request with the title and content, and
 * hands it to the data loader with a listener. Success and failure both dismiss the loading state
 * before they notify the view.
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
import java.lang.reflect.Type

class FeedbackPresenterImpl(
    dataLoader: MvpContracts.DataLoader?
) : BasePresenter<FeedbackContract.FeedbackView>(dataLoader), FeedbackContract.FeedbackPresenter {

    override fun submitFeedback(title: String?, content: String?) {
        view?.showLoading()
        // Both fields go as params of a POST that uses the FILE body type.
        val request: RepoRequest = RequestFactory.getInstance(context).createRequest(
            RetailServer().path("/merchant/problemFeedback")
                .param("title", title)
                .param("content", content),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onSubmitSuccess()
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the generic HttpResponse<String?> type,
                // which a plain class reference would lose to erasure.
                return object : TypeToken<HttpResponse<String?>?>() {}.getType()
            }

            override fun onLoadDataFail(failText: String, errorCode: Int) {
                view?.dismissLoading()
                // The server's failure text is shown as it comes, and errorCode is not used.
                view?.showToast(failText)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
        
    }
}
