/*
 * Loads the supplier's dealers page by page and sends an authorization request for one dealer.
 * createRequest builds each page request from the inherited pageCurr and pageSize, and getDataType
 * tells the parser what the paged response holds. applyAuthorization runs its own request through
 * the same loader and reports back through the view and a callback.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo
import java.lang.reflect.Type

class DealerListPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<DealerListC.View, PageBeanObj<DealerInfo>>(model),
    DealerListC.Presenter {

    /**
     * Reads pageCurr and pageSize when called, so the request matches whatever page the base class
     * has reached at that moment.
     */
    override fun createRequest(): RepoRequest =
        RequestFactory.getInstance(mContext).buildJson(
            SupplierServer()
                .path("supplier/dealerList")
                .param("pageNum", pageCurr)
                .param("pageSize", pageSize)
        )

    /**
     * The anonymous TypeToken subclass keeps the full generic type, which erasure would drop, so
     * Gson can build a page of DealerInfo.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBeanObj<DealerInfo>>>() {}.type

    override fun applyAuthorization(dealerId: String, callback: () -> Unit) {
        // The loading indicator is cleared on both outcomes, but callback runs only on success; a
        // failure only shows the server message.
        view?.showDefaultLoading()
        // The dealer id goes as-is under the json parameter, not wrapped in a JSON object.
        val req = RequestFactory.getInstance(mContext).buildJson(
            SupplierServer().path("supplier/recruitAuthApply").param("json", dealerId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                callback()
            }
            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>() {}.type
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, req)
    }
}
