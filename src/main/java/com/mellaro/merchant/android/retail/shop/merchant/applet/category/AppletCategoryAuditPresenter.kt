/*
 * Loads pages of category audit records for one authorizerAppid through the inherited
 * PagingPresenter, which takes its request and its response type from the two overrides here.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AppletThirdServer
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAudit
import java.lang.reflect.Type

class AppletCategoryAuditPresenter(
    model: MvpContracts.DataLoader,
    val authorizerAppid: String
) : PagingPresenter<AppletCategoryAuditContract.AuditListView, PageBeanObj<AppletCategoryAudit>>(model),
    AppletCategoryAuditContract.AuditListPresenter {

    /**
     * Each page request sends authorizerAppid together with the base class's pageCurr and
     * pageSize, so the page that is fetched follows those inherited counters.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(
            AppletThirdServer()
                .path("api/weApp/categoryAudit/pageList")
                .param("authorizerAppid", authorizerAppid)
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    /**
     * Gson needs the full generic type, HttpResponse wrapping PageBeanObj, and the anonymous
     * TypeToken subclass keeps it at runtime.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<AppletCategoryAudit>>>() {}.type
    }
}
