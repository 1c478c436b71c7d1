/*
 * Supplies the request and Gson type for a read-only paged list of member ranks. PagingPresenter
 * uses both to load each page and hand it to the view.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import java.lang.reflect.Type

class MemberRankListPresenter(model: MvpContracts.DataLoader) : PagingPresenter<MemberRankListContract.ListView, PageBean<MemberRank>>(model), MemberRankListContract.ListPresenter {
    /**
     * Uses the same endpoint and paging params as the edit presenter, so both screens page through
     * the same data.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("member/level/list")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
    }

    override fun getDataType(): Type {
        // This type must match what member/level/list returns, the same shape the edit presenter
        // parses.
        return object : TypeToken<HttpResponse<PageBean<MemberRank?>?>>() {}.type
    }
}
