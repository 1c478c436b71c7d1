/*
 * Builds the request and response type for a paged list of Recommender entries. The
 * PagingPresenter base uses createRequest for each page load and parses the reply with the type
 * from getDataType. dealId and searchValue are public vars, so a caller can change the filters
 * before the next load.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Recommender
import java.lang.reflect.Type

class DealerListPresenter constructor(model: MvpContracts.DataLoader,var dealId: String? = null,var searchValue: String? = null): PagingPresenter<RecommenderListContract.RecommenderListView,PageBeanObj<Recommender>>(model),
        RecommenderListContract.RecommenderListPresenter{
    /**
     * Posts a JSON body with both filters plus the base class's pageCurr and pageSize; the page
     * number goes out under the key pageCurr.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).createRequest(
            SupplierServer()
                .path("supplier/user/list")
                .param("dealId", dealId)
                .param("searchValue", searchValue)
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
        )
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so the reply parses as a page
     * of Recommender.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBeanObj<Recommender>>>(){}.type
}
