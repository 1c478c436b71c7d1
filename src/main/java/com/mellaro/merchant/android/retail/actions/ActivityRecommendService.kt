/*
 * Sends activity recommendation requests to the retail server and reports the result to an
 * optional MVP view. Both default methods show loading, build a POST form request for the given
 * path and pass it to a new HttpModel with a typed listener. The listener's type token decides how
 * the reply is parsed. The callback runs only on success; a failure shows a toast instead.
 */
package com.mellaro.merchant.android.retail.actions

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

interface ActivityRecommendService {

    /**
     * 设置活动推荐
     */
    fun setActivityRecommend(
        view: MvpView? = null,
        path: String,
        callback: (() -> Unit)? = null
    ) {
        // Loading is shown before the request is built, so every listener branch must dismiss it.
        // With a null view, each view call is skipped.
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).createRequest(
            RetailServer().path(path),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.FORM
        )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {

            // Gson needs the full generic type HttpResponse<String>, which erasure would otherwise
            // lose, so the token supplies it for parsing.
            override fun getClassType(): Type {
                return StringResponseTypeToken().type
            }

            override fun onLoadDataSuccess(result: String) {
                view?.dismissLoading()
                callback?.invoke()
            }

            // On failure the loading state is dismissed and the server message is shown, but the
            // callback is never called, so callers hear only of success.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 查询是否被推荐
     */
    fun queryActivityRecommend(
        view: MvpView? = null,
        path: String,
        callback: ((shown: Boolean) -> Unit)? = null
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).createRequest(
            RetailServer().path(path),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.FORM
        )
        createHttpModel().toLoadData(object : HttpDataListener<Boolean>() {

            override fun getClassType(): Type {
                return BooleanResponseTypeToken().type
            }

            override fun onLoadDataSuccess(result: Boolean) {
                view?.dismissLoading()
                // The parsed Boolean goes to the callback unchanged.
                callback?.invoke(result)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * A new HttpModel is created for every request, tied to the application context rather than to
     * the view.
     */
    private fun createHttpModel() = HttpModel(BaseApplication.context)
}
