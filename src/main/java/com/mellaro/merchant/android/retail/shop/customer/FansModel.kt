/*
 * Paging presenter that requests member-center fan pages from the retail server. The pageSize and
 * pageCurr it sends come from the PagingPresenter base class, and getDataType returns the complete
 * generic response type for parsing.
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
import com.mellaro.merchant.android.retail.bean.member.Fans
import java.lang.reflect.Type

class FansModel(loader: MvpContracts.DataLoader?) :
    PagingPresenter<FansContract.FansView, PageBean<Fans>>(loader),
    FansContract.FansPresenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("merchant/memberCenter")
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
            )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the nested type arguments, which erasure would
        // drop from a plain class literal.
        return object : TypeToken<HttpResponse<PageBean<Fans>?>?>() {}.type
    }
}
