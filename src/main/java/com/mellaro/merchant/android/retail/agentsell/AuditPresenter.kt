/*
 * Loads the paged list of distributors awaiting review and submits review decisions for them. For
 * the list, the class supplies only createRequest and getDataType, and pageSize and pageCurr come
 * from PagingPresenter. submitAudit is a separate one-off request. Its success is reported back
 * with the row position so the view can update that row.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import java.lang.reflect.Type

class AuditPresenter(loader: MvpContracts.DataLoader) : PagingPresenter<SellListContract.View2, PageBean<DistSaler>>(loader),SellListContract.Presenter {
    /**
     * 提交审核结果，成功后通知视图刷新对应条目
     */
    override fun submitAudit(id: Int, audit: Int,position:Int) {
        view?.showLoading()
        // Only id and audit go to the server; position stays on the client and is only echoed back
        // to the view on success.
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/audit")
                .param("id",id)
                .param("audit",audit)
                )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                if (!isViewAttached) return
                view?.dismissLoading()
                // The list is not reloaded here; updating the row at position is left to the view.
                view?.onAuditSubmitted(audit, position)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        // pageCurr is read when the request is built, so each request carries whatever page the
        // base currently holds.
        return RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/auditList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<DistSaler>>>() {}.type
    }

}
