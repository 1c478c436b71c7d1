/*
 * Loads exchange records page by page for one state, leaving the paging flow to PagingPresenter
 * and supplying only the request and the response type.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralExchange
import java.lang.reflect.Type

class ExchangeListPresenterImpl(model: MvpContracts.DataLoader?, private val state: Int):
        PagingPresenter<ExchangeListContract.ExchangeListView, PageBean<IntegralExchange>>(model),
        ExchangeListContract.ExchangeListPresenter
{

    // pageSize and pageCurr are read each time a request is built, so every page request carries
    // the paging values current at that moment plus the fixed state.
    override fun createRequest(): RepoRequest {
        val request = RequestFactory.getInstance(mContext)
                .build(RetailServer().path("merchant/queryIntegralConsume")
                        .param("pageSize", pageSize)
                        .param("pageCurr", pageCurr)
                        .param("state",state))
        return request
    }

    // Gson uses this type to parse the response envelope into a PageBean of IntegralExchange.
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<IntegralExchange?>?>?>() {}.type
    }
}
