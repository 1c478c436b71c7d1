/*
 * Loads pages of dealers filtered by a status chosen at construction, through the shared
 * DealerAuditContract view. createRequest sends pageCurr, status and pageSize through buildJson.
 * getDataType makes each response parse as an HttpResponse of PageBeanObj<DealerAudit>.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit
import java.lang.reflect.Type

/**
 * When no status is passed, status is 2, and that value is sent with every page request from this
 * presenter.
 */
class DealerStatusListPresenter(model: MvpContracts.DataLoader, private val status: Int = 2) :
        PagingPresenter<DealerAuditContract.View2, PageBeanObj<DealerAudit>>(model),
        DealerAuditContract.Presenter {

        override fun createRequest(): RepoRequest {
                return RequestFactory.getInstance(mContext)
                        .buildJson(SupplierServer().path("dealer/list")
                                .param("pageNum", pageCurr)
                                .param("status", status)
                                .param("pageSize", pageSize))
        }

        override fun getDataType(): Type {
                return object : TypeToken<HttpResponse<PageBeanObj<DealerAudit>>>() {}.type
        }
}
