package com.mellaro.merchant.android.retail.infoflow.information

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.home.CollegeInfo
import java.lang.reflect.Type

class InformationListPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<InformationListC.View2, PageBean<CollegeInfo>>(model), InformationListC.Presenter {

    private var requestTag: String? = null

    /**
     * Each load posts pageCurr and pageSize taken from the paging base, so a reload or the next
     * page changes only these two values.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    /**
     * Must describe the same wrapped response the request returns, or the pages fail to parse.
     */
    override fun getDataType(): Type {
        return PageTypeToken().type
    }
}
