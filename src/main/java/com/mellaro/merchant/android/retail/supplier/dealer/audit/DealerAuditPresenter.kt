/*
 * Loads pages of dealer audit entries with a fixed status of 1, and sends approve or reject
 * requests for single entries. createRequest builds a JSON POST from the paging fields pageCurr
 * and pageSize kept by PagingPresenter. getDataType tells the loader to parse each page as an
 * HttpResponse wrapping PageBeanObj<DealerAudit>. approveItem and rejectItem share one flow: show
 * loading, post the id, then dismiss loading on either outcome. On success they run the caller's
 * callback, and on failure they toast the server message.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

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
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit
import java.lang.reflect.Type

class DealerAuditPresenter(model: MvpContracts.DataLoader) : PagingPresenter<DealerAuditListC.View, PageBeanObj<DealerAudit>>(model), DealerAuditListC.Presenter {

    /**
     * pageCurr is read each time a request is built, so every page load sends the current page
     * number held by PagingPresenter.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
                .createRequest(SupplierServer().path("dealer/audit/list")
                        .param("pageNum", pageCurr)
                        .param("status", 1)
                        .param("pageSize", pageSize), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
    }

    override fun approveItem(id: String, callback:() -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
                .createRequest(SupplierServer().path("dealer/audit/apply").param("id", id),
                        HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
         // The response body is parsed as HttpResponse<String>, and the success value is ignored;
         // only success or failure matters here.
         loader.toLoadData(object : HttpDataListener<String>(){
            override fun onLoadDataSuccess(baseBean: String) {
                // If the view has detached, view is null and the UI calls are skipped, but the
                // callback below still runs.
                view?.dismissLoading()
                // The callback runs only after a successful response, so the caller changes its
                // row only once the server has accepted the approval.
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // The failure code is ignored, and the callback is not run, so the caller's list state
            // stays as it was.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Follows the same loading, request, callback and toast flow as approveItem, posting to the
     * reject path instead.
     */
    override fun rejectItem(id: String, callback:() -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
                .createRequest(SupplierServer().path("dealer/audit/reject").param("json", id),
                        HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        loader.toLoadData(object : HttpDataListener<String>(){
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Sets the type that page responses are deserialized into for the paging base class.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<DealerAudit>>>() {}.type
    }
}
