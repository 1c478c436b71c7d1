/*
 * Supplies the paging presenter with the request to send and the type to parse for the case list.
 * The base presenter holds pageCurr and pageSize and calls createRequest for each load.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.case_

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import java.lang.reflect.Type

/**
 * isHandpick is a mutable filter sent with every page request, defaulting to 0. A change affects
 * the next request built.
 */
class CaseListPresenterImpl(model: MvpContracts.DataLoader, var isHandpick: Int? = 0) :
    PagingPresenter<CaseListContract.CaseListView, PageBean<GuideItem>>(model),
    CaseListContract.CaseListPresenter {
    /**
     * A new request is built on each call, so it carries the current pageCurr and pageSize.
     * contentType 2 and location 1 are fixed filter values for this list.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).createRequest(
            AnalysisServer().path("operate/content/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("contentType", 2)
                .param("location", 1)
                .param("isHandpick", isHandpick),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        );
    }

    override fun getDataType(): Type {
        return CaseResponseType().type
    }

    /**
     * The TypeToken subclass keeps the full generic type HttpResponse<PageBean<GuideItem>> at
     * runtime, which getDataType hands to the base presenter for parsing.
     */
    class CaseResponseType internal constructor() :
        TypeToken<HttpResponse<PageBean<GuideItem>>>()
}
