/*
 * Gives the paging base class the request and response type it uses to load visitors page by page,
 * filtered by the time passed in at construction.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.Visitor
import java.lang.reflect.Type

internal class VisitorListDataModel(
    loader: MvpContracts.DataLoader?,
    private val time: String?
) : PagingPresenter<VisitorContract.VisitorView, PageBean<Visitor>>(loader),
    VisitorContract.VisitorPresenter {
    /**
     * A new request is built for each load, so every request carries the base class's current
     * pageSize and pageCurr. The time value stays fixed for the life of this instance.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("merchant/homeList").param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("time", time)
        )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<Visitor>>>() {}.type
    }
}
