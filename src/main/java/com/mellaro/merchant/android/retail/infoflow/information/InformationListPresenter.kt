package com.mellaro.merchant.android.retail.infoflow.information

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.retail.bean.home.CollegeInfo
import java.lang.reflect.Type

class InformationListPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<InformationListC.View2, PageBean<CollegeInfo>>(model), InformationListC.Presenter {

    private var requestTag: String? = null

    /** The tab's content type (1 industry info, 2 feature introduction). */
    var contentType = 1

    /** The typed search text; null lists everything. */
    var searchValue: String? = null

    /**
     * Each load posts the content type, the search text and pageCurr/pageSize taken from the
     * paging base, as the other operate/content/list callers do.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).createRequest(
            AnalysisServer().path("operate/content/list")
                .param("contentType", contentType)
                .param("searchValue", searchValue)
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
    }

    /**
     * Must describe the same wrapped response the request returns, or the pages fail to parse.
     */
    override fun getDataType(): Type {
        return PageTypeToken().type
    }
}
