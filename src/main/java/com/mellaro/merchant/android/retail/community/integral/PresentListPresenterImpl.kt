/*
 * Loads the merchant's presents page by page. PagingPresenter runs the paging, and this class only
 * names the endpoint and the Gson type, which must agree with each other.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralPresent
import com.mellaro.merchant.android.retail.community.integral.PresentListContract.PresentListPresenter
import com.mellaro.merchant.android.retail.community.integral.PresentListContract.PresentListView
import java.lang.reflect.Type

class PresentListPresenterImpl(dataLoader: MvpContracts.DataLoader?) : PagingPresenter<PresentListView, PageBean<IntegralPresent>>(dataLoader),
    PresentListPresenter {

    /**
     * Keep this in step with the endpoint in createRequest, because the reply is read as
     * HttpResponse<PageBean<IntegralPresent>>.
     */
    override fun getDataType(): Type {
        return PresentPageTypeToken().type
    }

    /**
     * Page size and current page are read from PagingPresenter state when the request is built.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("merchant/queryPresentList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }


}
