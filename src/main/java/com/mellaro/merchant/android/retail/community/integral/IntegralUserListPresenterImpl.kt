/*
 * Pages through the merchant's integral users. PagingPresenter runs the loading, and this class
 * supplies only the request and the type the reply is parsed into.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser
import java.lang.reflect.Type

class IntegralUserListPresenterImpl(dataLoader: MvpContracts.DataLoader?) : PagingPresenter<InterUserListC.View, PageBean<IntegralUser>>(dataLoader),
    InterUserListC.Presenter {

    /**
     * pageSize and pageCurr are read from PagingPresenter when the request is built, so the
     * request carries whatever page state it holds at that moment.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("merchant/queryIntegralList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }

    /**
     * Must match the queryIntegralList reply shape: an HttpResponse wrapping
     * PageBean<IntegralUser>.
     */
    override fun getDataType(): Type {
        return IntegralUserPageTypeToken().type
    }
}
