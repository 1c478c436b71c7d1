/*
 * Loads supplier certificate data for the certificate view in two ways: as a paged list, by
 * overriding the request and result-type hooks of PagingPresenter, and as a one-off list of
 * qualification conditions handed to a caller's callback. Both requests are JSON POSTs to
 * SupplierServer that run through the shared loader. Gson parses each reply using a TypeToken
 * subclass that wraps the payload type in HttpResponse.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig
import java.lang.reflect.Type

class CertificateQualificationPresenter(model: MvpContracts.DataLoader) : PagingPresenter<CertificateC.View, PageBean<CertificateConfig>>(model), CertificateC.Presenter {

    /**
     * Re-reads and casts the base view on every access, so once the view is detached it yields
     * null and each safe call below skips its UI work.
     */
    private val attachedView: CertificateC.View?
        get() = view as CertificateC.View?

    override fun loadConditions(callback: (List<CertificateConfig.ConfigCondition>) -> Unit) {
        attachedView?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
                SupplierServer().path("supplier/qualification/list"), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        loader.toLoadData(object: HttpDataListener<List<CertificateConfig.ConfigCondition>>(){
            override fun onLoadDataSuccess(data: List<CertificateConfig.ConfigCondition>) {
                attachedView?.dismissLoading()
                // The callback runs only on success; on failure it is never called, and the user
                // sees a toast with the server message instead.
                callback.invoke(data)
            }

            // Returns the full generic type, which erasure strips from the listener's type
            // argument; the TypeToken subclass keeps it at runtime.
            override fun getClassType(): Type {
                return QualificationListType().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                attachedView?.dismissLoading()
                attachedView?.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).createRequest(
                SupplierServer().path("platform/dictDataList").param("json", "supplier_qualification"),
                HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
    }

    override fun getDataType(): Type {
        return PageBeanCertificateType().type
    }

    /**
     * Named TypeToken subclasses let Gson see the nested generic arguments, such as the list
     * inside HttpResponse, at runtime.
     */
    internal class QualificationListType : TypeToken<HttpResponse<List<CertificateConfig.ConfigCondition>>>()
    internal class PageBeanCertificateType : TypeToken<HttpResponse<PageBean<CertificateConfig>>>()
}
