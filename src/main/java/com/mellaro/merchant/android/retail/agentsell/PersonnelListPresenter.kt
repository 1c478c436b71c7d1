/*
 * Builds the request for the paged distributor list, filtered by the view's search text. The class
 * supplies only the request and the response type, and the paging counters come from
 * PagingPresenter.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import java.lang.reflect.Type

/**
 * description: 分销员管理
 */
class PersonnelListPresenter(loader: MvpContracts.DataLoader) : PagingPresenter<PersonnelListContract.ListView,PageBean<DistSaler>>(loader), PersonnelListContract.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/personnelList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("searchStr",view?.searchStr)
                )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<DistSaler>>>() {}.type
    }

}
