/*
 * Loads merchant info of a given type from the retail server through a POST request and shows a
 * loading indicator on the optional view while it runs. The default method builds the request and
 * creates an HttpModel. It then passes in a listener whose type token tells the parser to read an
 * HttpResponse that wraps PerfInfo. On success, loading is dismissed and the callback gets the
 * info. On failure, the view dismisses loading and shows the message, and the callback is not
 * called.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import java.lang.reflect.Type

interface PerfInfoPresenter {

    /**
     * Both view and callback may be null; the request still runs, but its result then reaches no
     * one.
     */
    fun loadPerfInfo(view: MvpContracts.MvpView? = null, infoType: Int, callback: PerfInfoCallback? = null) {

        view?.showLoading()

        val context = BaseApplication.context
        val requestFactory = RequestFactory.getInstance(context)
        val server = RetailServer().path("marchant/register/view/mchInfo")
            .param("infoType", infoType)
        val postRequest = requestFactory.createRequest(server, HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.MAP)

        val httpModel = createHttpModel()
        val listener = object : HttpDataListener<PerfInfo>() {
            override fun onLoadDataSuccess(info: PerfInfo) {
                view?.dismissLoading()
                callback?.onLoadInfoSuc(info)
            }

            // The token subclass keeps the generic HttpResponse of PerfInfo type, which erasure
            // would otherwise lose when the response is parsed.
            override fun getClassType(): Type = PerfInfoResponseToken().type

            // Only the view learns of a failure, so a caller that relies on the callback alone
            // gets no signal.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }
        httpModel.toLoadData(listener, postRequest)
    }

    private fun createHttpModel(): HttpModel {
        return HttpModel(BaseApplication.context)
    }
}
