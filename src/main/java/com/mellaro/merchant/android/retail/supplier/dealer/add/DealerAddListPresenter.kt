/*
 * Loads pages of dealer applicants and sends invite requests through the shared data loader. The
 * paging base calls createRequest for each page using pageCurr and pageSize, and parses replies
 * with the type from getDataType. applyDealerInvite builds its own POST and shows a loading
 * indicator until the reply arrives. On success it runs the caller's callback, and on failure it
 * shows the server message as a toast.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.add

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

/**
 * # DealerAddListPresenter
 *
 */
class DealerAddListPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<DealerAddListC.View, PageBeanObj<DealerAudit>>(model),
    DealerAddListC.Presenter {

    /**
     * An anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson can parse
     * the nested response and page types.
     */
    override fun getDataType(): Type =
        object : TypeToken<HttpResponse<PageBeanObj<DealerAudit>>>() {}.type

    override fun createRequest(): RepoRequest {
        // The status parameter is fixed at 1, so only applicants with that status are requested;
        // the parameters are sent as a JSON body.
        val request = RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("dealer/apply/list")
                .param("pageNum", pageCurr)
                .param("status",1)
                .param("pageSize", pageSize),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        return request
    }

    override fun applyDealerInvite(id: String, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("employee/apply/apply").param("id", id),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback?.invoke()
            }

            override fun getClassType(): Type =
                object : TypeToken<HttpResponse<String>>() {}.type

            // The loading indicator is dismissed here as well, so it does not stay on screen after
            // a failed request.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }


}
