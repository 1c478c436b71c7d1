/*
 * Pages through recommender applications filtered by one status and sends a reject or pass request
 * for a single application. Paging runs through the PagingPresenter base via createRequest and
 * getDataType. The two action methods build their own requests and send them through the shared
 * loader. Each action shows the view's loading state and hides it on both outcomes. It runs the
 * caller's callback only on success and shows the server message as a toast on failure.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.RecommenderApply
import java.lang.reflect.Type

/**
 * status defaults to 1 and cannot change after construction, so each status filter needs its own
 * presenter instance.
 */
class RecommenderApplyPresenter(model: MvpContracts.DataLoader,
                                private val status: Int = 1): PagingPresenter<RecommenderApplyContract.RecommenderApplyView, PageBeanObj<RecommenderApply>>(model),
        RecommenderApplyContract.RecommenderApplyPresenter{

    /**
     * Posts the id and rejectReason to the apply/reject path; the reply body is read as a plain
     * String and otherwise ignored.
     */
    override fun submitApply(id: String, rejectReason: String, callback: () -> Unit) {

        view?.showLoading()

        val request = RequestFactory.getInstance(context).createRequest(
            SupplierServer()
                .path("supplier/user/apply/reject")
                .param("rejectReason", rejectReason)
                .param("id", id),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<String>(){
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>(){}.type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Sends only the id to the apply/pass path, with no reason, and handles loading, callback and
     * toast the same way as submitApply.
     */
    override fun rejectApply(id: String, callback: () -> Unit) {
        view?.showLoading()

        // the pass endpoint takes the apply id under the "json" parameter
        val request = RequestFactory.getInstance(context).createRequest(
            SupplierServer()
                .path("supplier/user/apply/pass")
                .param("json", id),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<String>(){
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>(){}.type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Unlike the recommender list, this request sends the page number as pageNum, alongside status
     * and pageSize.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).createRequest(
            SupplierServer()
                .path("supplier/user/apply/list")
                .param("pageNum", pageCurr)
                .param("status", status)
                .param("pageSize", pageSize),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
    }

    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBeanObj<RecommenderApply>>>(){}.type

}
